/*
 * Stores the user's profile locally as one row of the ORMLite "UserInfoBean" table. Columns take
 * their field names, and Lombok's @Data generates the getters and setters. The full constructor
 * fills the profile fields, and the no-arg constructor lets ORMLite build instances while reading
 * rows.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

@Data
@DatabaseTable(tableName = "UserInfoBean")
public class UserInfoLocalBean {

    /**
     * Primary key. Neither constructor sets it, so every new instance has key 0 until a setter
     * changes it, and saving two such instances targets the same row.
     */
    @DatabaseField(id = true)
    private int itemID = 0;

    @DatabaseField
    private String userID;

    @DatabaseField
    private String email;

    @DatabaseField
    private String phoneNumber;

    @DatabaseField
    private String countryCode;

    @DatabaseField
    private String nickName;

    @DatabaseField
    private String displayName;

    @DatabaseField
    private String avatar;

    @DatabaseField
    private String description;

    @DatabaseField
    private String firstName;

    @DatabaseField
    private String lastName;

    @DatabaseField
    private String birthday;

    @DatabaseField
    private String gender;

    @DatabaseField
    private String country;

    @DatabaseField
    private String state;

    @DatabaseField
    private String city;

    @DatabaseField
    private String address;

    @DatabaseField
    private String postalCode;

    @DatabaseField
    private String contactEmail;

    @DatabaseField
    private String contactPhoneNumber;

    @DatabaseField
    private String contactCountryCode;

    /**
     * For a boolean field starting with "is", Lombok generates isPhoneConfirmed() and
     * setPhoneConfirmed() rather than an "isIs" getter.
     */
    @DatabaseField
    private boolean isPhoneConfirmed;

    /**
     * -1 stands for no linked card. The full constructor leaves it at -1.
     */
    @DatabaseField
    private int creditCardId = -1;


    /**
     * ORMLite needs a no-arg constructor to create each object it reads from the table.
     */
    public UserInfoLocalBean() {
    }

    /**
     * Copies every profile argument into its field. itemID stays 0 and creditCardId stays -1.
     */
    public UserInfoLocalBean(String userID, String email, String phoneNumber, String countryCode, String nickName, String displayName, String avatar, String description, String firstName, String lastName, String birthday, String gender, String country, String state, String city, String address, String postalCode, String contactEmail, String contactPhoneNumber, String contactCountryCode, boolean isPhoneConfirmed) {
        this.userID = userID;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.nickName = nickName;
        this.displayName = displayName;
        this.avatar = avatar;
        this.description = description;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
        this.gender = gender;
        this.country = country;
        this.state = state;
        this.city = city;
        this.address = address;
        this.postalCode = postalCode;
        this.contactEmail = contactEmail;
        this.contactCountryCode = contactCountryCode;
        this.contactPhoneNumber = contactPhoneNumber;
        this.isPhoneConfirmed = isPhoneConfirmed;
    }

    @Override
    public String toString() {
        return "UserInfoLocalBean{" +
                "itemID=" + itemID +
                ", userID='" + userID + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", isPhoneConfirmed='" + isPhoneConfirmed + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", description='" + description + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", country='" + country + '\'' +
                ", state='" + state + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", email='" + email + '\'' +
                ", creditCardId=" + creditCardId +
                '}';
    }
}
