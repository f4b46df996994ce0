/*
 * Update result with a code, a status and a string in data.
 */
package com.elmevo.fskn.bean;

public class UpdateUserResultBean {

    public int code;
    public String data;
    public String status;
}
