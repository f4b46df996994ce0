/*
 * Serializable result of a bind request with a code, status and message.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;

public class BindResultBean implements Serializable{

    public int code;
    public String status;
    public String message;
}
