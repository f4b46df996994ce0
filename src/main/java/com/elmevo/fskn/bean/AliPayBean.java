/*
 * Response holding a result code, a status text and a single string in data.
 */
package com.elmevo.fskn.bean;

public class AliPayBean {
    public int code;
    public String data;
    public String status;
}
