/*
 * Holds one applicant record as Gson fills it from JSON. Each field takes the value of the key
 * named in its @SerializedName, and the getters only read those values back, since there are no
 * setters. A key missing from the JSON leaves its field at the Java default of null, 0 or false.
 * The class is Serializable and its fields are all Strings, ints and booleans, so a whole instance
 * passes through Java serialization. A static map gives numeric codes for five status names, and
 * toString prints most of the fields.
 */
package my.zalvirel.employers.model;

import android.support.v4.util.ArrayMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Applicant implements Serializable
{
  /**
   * Gson matches these keys exactly, so a Java field can be renamed without effect but each key
   * string must match the JSON it reads.
   */
  @SerializedName ( value = "applicant_id" )
  private String id;

  @SerializedName ( value = "avatar" )
  private String avatar;

  @SerializedName ( value = "first_name" )
  private String firstName;

  @SerializedName ( value = "last_name" )
  private String lastName;

  /**
   * Field names often differ from their keys, as here, so search by key when tracing a JSON value
   * to its field.
   */
  @SerializedName ( value = "resume" )
  private String textResume;

  @SerializedName ( value = "fullname" )
  private String fullName;

  @SerializedName ( value = "contact_no" )
  private String contactNo;

  @SerializedName ( value = "email" )
  private String email;

  @SerializedName ( value = "expected_salary" )
  private String expectedSalary;

  @SerializedName ( value = "current_company" )
  private String currentCompany;

  @SerializedName ( value = "current_salary" )
  private String currentSalary;

  @SerializedName ( value = "about_me" )
  private String aboutMe;

  @SerializedName ( value = "audio_resume" )
  private String audioResume;

  @SerializedName ( value = "address" )
  private String address;

  @SerializedName ( value = "apply_date" )
  private String applyDate;

  /**
   * The only int field; a missing key reads as 0, which none of the STATUS_CODES entries use.
   */
  @SerializedName ( value = "sub_status" )
  private int subStatus;

  /**
   * The intv_ keys fill the interview fields, and the intvr_ keys below fill the fields with Resc
   * in their names.
   */
  @SerializedName ( value = "intv_id" )
  private String interviewId;

  @SerializedName ( value = "intv_status" )
  private String interviewStatus;

  @SerializedName ( value = "intv_venue" )
  private String interviewVenue;

  @SerializedName ( value = "intv_remarks" )
  private String interviewRemarks;

  @SerializedName ( value = "intv_start_dt" )
  private String interviewStartDateTime;

  @SerializedName ( value = "intv_end_dt" )
  private String interviewEndDateTime;

  @SerializedName ( value = "intv_title" )
  private String interviewTitle;

  /**
   * These two fields have no getter; only toString reads them.
   */
  @SerializedName ( value = "intv_jsk_res" )
  private String interviewJobSeekerResponse;

  @SerializedName ( value = "intv_reminder" )
  private String interviewReminder;

  @SerializedName  ( value = "intvr_remarks" )
  private String interviewRescRemarks;

  @SerializedName  ( value = "intvr_start_dt" )
  private String interviewRescStartDateTime;

  @SerializedName ( value = "intvr_end_dt" )
  private String interviewRescEndDateTime;

  @SerializedName ( value = "nric" )
  private String nric;

  @SerializedName ( value = "gender" )
  private String gender;

  @SerializedName ( value = "race" )
  private String race;

  /**
   * Booleans default to false, so an absent hr_to_interview or hired_status reads the same as an
   * explicit false.
   */
  @SerializedName ( value = "hr_to_interview" )
  private boolean hrToInterview;

  @SerializedName ( value = "hired_status" )
  private boolean hiredStatus;

  @SerializedName ( value = "internal_comments" )
  private String internalComments;

  @SerializedName  ( value = "walkin_store" )
  private String walkinStore;

  @SerializedName  ( value = "walkin_brand" )
  private String walkinBrand;

  public String getWalkinBrand ( )
  {
    return walkinBrand;
  }

  public String getWalkinStore ()
  {
    return walkinStore;
  }

  public String getInternalComments()
  {
    return internalComments;
  }

  public boolean isHiredStatus()
  {
    return hiredStatus;
  }

  public boolean isHrToInterview()
  {
    return hrToInterview;
  }

  public String getRace()
  {
    return race;
  }

  public String getGender()
  {
    return gender;
  }

  public String getNric()
  {
    return nric;
  }

  public String getInterviewTitle()
  {
    return interviewTitle;
  }

  public String getInterviewId()
  {
    return interviewId;
  }

  public String getInterviewStatus()
  {
    return interviewStatus;
  }

  public String getInterviewVenue()
  {
    return interviewVenue;
  }

  public String getInterviewRemarks()
  {
    return interviewRemarks;
  }

  public String getInterviewStartDateTime()
  {
    return interviewStartDateTime;
  }

  public String getInterviewEndDateTime()
  {
    return interviewEndDateTime;
  }

  public String getInterviewRescRemarks ( )
  {
    return interviewRescRemarks;
  }

  public String getInterviewRescStartDateTime ( )
  {
    return interviewRescStartDateTime;
  }

  public String getInterviewRescEndDateTime ( )
  {
    return interviewRescEndDateTime;
  }

  public int getSubStatus()
  {
    return subStatus;
  }

  private String status;

  public String getId()
  {
    return id;
  }

  public String getAvatar()
  {
    return avatar;
  }

  public String getFirstName()
  {
    return firstName;
  }

  public String getLastName()
  {
    return lastName;
  }

  public String getTextResume()
  {
    return textResume;
  }

  public String getFullName()
  {
    return fullName;
  }

  public String getContactNo()
  {
    return contactNo;
  }

  public String getEmail()
  {
    return email;
  }

  public String getExpectedSalary()
  {
    return expectedSalary;
  }

  public String getCurrentCompany()
  {
    return currentCompany;
  }

  public String getCurrentSalary()
  {
    return currentSalary;
  }

  public String getAboutMe()
  {
    return aboutMe;
  }

  public String getAudioResume()
  {
    return audioResume;
  }

  public String getAddress()
  {
    return address;
  }

  public String getApplyDate()
  {
    return applyDate;
  }

  // status names mapped to their numeric codes
  public static final ArrayMap<String, Integer> STATUS_CODES = new ArrayMap<>(5);

  /**
   * Runs once at class initialization, and the capacity of 5 matches these five entries. ArrayMap
   * keeps keys in hash order, so iteration does not follow the put order. Lookups are exact and
   * case-sensitive: get("KIV") gives 3, while an unknown name gives null, which throws
   * NullPointerException if unboxed to int. Being static, the map is not part of an instance's
   * serialized form.
   */
  static
  {
    STATUS_CODES.put("HIRED", 5);
    STATUS_CODES.put("REJECT", 4);
    STATUS_CODES.put("KIV", 3);
    STATUS_CODES.put("NEW", 1);
    STATUS_CODES.put("SHORTLIST", 2);
  }

  @Override
  public String toString()
  {
    // Leaves out interviewTitle, nric, gender, race, hrToInterview, hiredStatus, internalComments
    // and the two walkin fields; a null String prints as 'null' inside the quotes.
    return "Applicant{" +
        "id='" + id + '\'' +
        ", avatar='" + avatar + '\'' +
        ", firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", textResume='" + textResume + '\'' +
        ", fullName='" + fullName + '\'' +
        ", contactNo='" + contactNo + '\'' +
        ", email='" + email + '\'' +
        ", expectedSalary='" + expectedSalary + '\'' +
        ", currentCompany='" + currentCompany + '\'' +
        ", currentSalary='" + currentSalary + '\'' +
        ", aboutMe='" + aboutMe + '\'' +
        ", audioResume='" + audioResume + '\'' +
        ", address='" + address + '\'' +
        ", applyDate='" + applyDate + '\'' +
        ", subStatus=" + subStatus +
        ", interviewId='" + interviewId + '\'' +
        ", interviewStatus='" + interviewStatus + '\'' +
        ", interviewVenue='" + interviewVenue + '\'' +
        ", interviewRemarks='" + interviewRemarks + '\'' +
        ", interviewStartDateTime='" + interviewStartDateTime + '\'' +
        ", interviewEndDateTime='" + interviewEndDateTime + '\'' +
        ", interviewJobSeekerResponse='" + interviewJobSeekerResponse + '\'' +
        ", interviewReminder='" + interviewReminder + '\'' +
        ", interviewRescRemarks='" + interviewRescRemarks + '\'' +
        ", interviewRescStartDateTime='" + interviewRescStartDateTime + '\'' +
        ", interviewRescEndDateTime='" + interviewRescEndDateTime + '\'' +
        ", status='" + status + '\'' +
        '}';
  }
}
