/*
 * Holds an employer's first and last name, company, avatar, email and mobile number as immutable
 * Strings. The constructor sets all six fields and there are no setters, so the values never
 * change after creation. The @SerializedName keys give the JSON names, such as user_email for
 * email. The class is Serializable, and toString prints all six fields, labelling mobileNumber as
 * mobile.
 */
package my.zalvirel.employers.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Profile entity for an employer
 */


public class EmployerProfile implements Serializable
{

  @SerializedName
    (
      value = "first_name"
    )
  private final String firstName;

  @SerializedName
    (
      value = "last_name"
    )
  private final String lastName;

  @SerializedName
    (
        value = "company_name"
    )
  private final String companyName;

  @SerializedName
    (
      value = "user_avatar"
    )
  private final String avatar;

  @SerializedName
    (
      value = "user_email"
    )
  private final String email;

  @SerializedName
    (
      value = "mobile_number"
    )
  private final String mobileNumber;

  /**
   * Arguments are stored as given, null included. Since all six are Strings, two arguments swapped
   * by a caller would not be caught, so keep the call order in step with this parameter list.
   */
  public EmployerProfile
    ( String firstName, String lastName, String companyName, String avatar, String email, String mobileNumber )
  {
    this.firstName = firstName;
    this.lastName = lastName;
    this.companyName = companyName;
    this.avatar = avatar;
    this.email = email;
    this.mobileNumber = mobileNumber;
  }

  public String getFirstName()
  {
    return firstName;
  }

  public String getLastName()
  {
    return lastName;
  }

  public String getCompanyName()
  {
    return companyName;
  }

  public String getAvatar()
  {
    return avatar;
  }

  public String getEmail()
  {
    return email;
  }

  public String getMobileNumber()
  {
    return mobileNumber;
  }

  @Override
  public String toString()
  {
    return "EmployerProfile{" +
        "firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", companyName='" + companyName + '\'' +
        ", avatar='" + avatar + '\'' +
        ", email='" + email + '\'' +
        ", mobile='" + mobileNumber + '\'' +
        '}';
  }
}
