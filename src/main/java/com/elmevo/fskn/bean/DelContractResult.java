/*
 * Result of a delete-contract request: code, status and message.
 */
package com.elmevo.fskn.bean;

public class DelContractResult {
    public int code;
    public String status;
    public String message;
}
