/*
 * Profile update request body; gender is an int, the other fields are strings.
 */
package com.elmevo.fskn.bean;

public class UpdateUserBean {

    public String mobile;
    public String name;
    public String address;
    public String birthdate;
    public String email;
    public int gender;
}
