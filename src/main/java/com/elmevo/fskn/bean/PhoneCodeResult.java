/*
 * Result of a phone code request with a code, a status and a string in data.
 */
package com.elmevo.fskn.bean;

public class PhoneCodeResult {
    public int code;
    public String status;
    public String data;
}
