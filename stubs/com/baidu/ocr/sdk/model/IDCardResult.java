// Stand-in for the Baidu OCR SDK's ID-card recognition result; Baidu OCR is an outside service.
package com.baidu.ocr.sdk.model;

/** The fields read from a card; any may be null. */
public class IDCardResult {
    private final String name;
    private final String gender;
    private final String idNumber;
    private final String address;

    public IDCardResult(String name, String gender, String idNumber, String address) {
        this.name = name;
        this.gender = gender;
        this.idNumber = idNumber;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getAddress() {
        return address;
    }
}
