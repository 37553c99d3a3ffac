/*
 * Holds one applicant's profile as Gson reads it from the applicant-profile endpoint, mapping
 * snake_case JSON keys onto fields. Sixteen identity and CV fields are final and can be set only
 * through the constructor. The walk-in brand and store, internal comments, two hiring flags, race,
 * gender and nric are mutable and have setters, so code can change them on an instance after it
 * has been read. Every value except the two flags is kept as the raw string from the reply.
 */
package my.zalvirel.employers.api;

import com.google.gson.annotations.SerializedName;

public class GetApplicantsProfileResponse {

    @SerializedName("applicant_id")
    private final String id;

    @SerializedName("applicant_status")
    private final String status;

    /**
     * The application date stays the string from the JSON; nothing here parses or checks its
     * format.
     */
    @SerializedName("apply_date")
    private final String applicationDate;

    /**
     * fullName arrives separately from firstName and lastName and is not derived from them here,
     * so nothing keeps the three consistent.
     */
    @SerializedName("fullname")
    private final String fullName;

    @SerializedName("firstname")
    private final String firstName;

    @SerializedName("lastname")
    private final String lastName;

    @SerializedName("contact_no")
    private final String contactNo;

    @SerializedName("email")
    private final String email;

    /**
     * Both salaries are strings, so whatever formatting the server sends is kept as it is, and any
     * arithmetic needs parsing first.
     */
    @SerializedName("expected_salary")
    private final String expectedSalary;

    @SerializedName("current_salary")
    private final String currentSalary;

    @SerializedName("current_company")
    private final String currentCompany;

    @SerializedName("about_me")
    private final String aboutMe;

    /**
     * The resume key maps to textResume and audio_resume to audioResume. Both are plain strings,
     * whatever the server puts in them.
     */
    @SerializedName("resume")
    private final String textResume;

    @SerializedName("audio_resume")
    private final String audioResume;

    @SerializedName("address")
    private final String address;

    @SerializedName("avatar")
    private final String avatar;

    /**
     * From here on the fields are not final and have no constructor parameter. Gson fills them
     * from the JSON, and the setters let code overwrite them afterwards.
     */
    @SerializedName("walkin_brand")
    private String brand;

    @SerializedName("walkin_store")
    private String store;

    @SerializedName("internal_comments")
    private String comments;

    /**
     * Both flags are primitives, so a reply missing hired_status or hr_to_interview leaves them
     * false rather than null.
     */
    @SerializedName("hired_status")
    private boolean hired;

    @SerializedName("hr_to_interview")
    private boolean hrToInterview;

    @SerializedName("race")
    private String race;

    @SerializedName("gender")
    private String gender;

    @SerializedName("nric")
    private String nric;

    /**
     * Callers building an instance by hand must pass the sixteen values in exactly this order.
     * Because all are strings, swapped arguments compile without any error.
     */
    public GetApplicantsProfileResponse(String id,
                                        String status,
                                        String applicationDate,
                                        String fullName,
                                        String firstName,
                                        String lastName,
                                        String contactNo,
                                        String email,
                                        String expectedSalary,
                                        String currentSalary,
                                        String currentCompany,
                                        String aboutMe,
                                        String textResume,
                                        String audioResume,
                                        String address,
                                        String avatar) {
        this.id = id;
        this.status = status;
        this.applicationDate = applicationDate;
        this.fullName = fullName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.contactNo = contactNo;
        this.email = email;
        this.expectedSalary = expectedSalary;
        this.currentSalary = currentSalary;
        this.currentCompany = currentCompany;
        this.aboutMe = aboutMe;
        this.textResume = textResume;
        this.audioResume = audioResume;
        this.address = address;
        this.avatar = avatar;
    }

    /**
     * The constructor never touches the mutable group, so a hand-built instance has null strings
     * and false flags until these setters are called.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setHired(boolean hired) {
        this.hired = hired;
    }

    public void setHrToInterview(boolean hrToInterview) {
        this.hrToInterview = hrToInterview;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNric(String nric) {
        this.nric = nric;
    }

    public String getBrand() {
        return brand;
    }

    public String getStore() {
        return store;
    }

    public String getComments() {
        return comments;
    }

    public boolean isHired() {
        return hired;
    }

    public boolean isHrToInterview() {
        return hrToInterview;
    }

    public String getRace() {
        return race;
    }

    public String getGender() {
        return gender;
    }

    public String getNric() {
        return nric;
    }

    /**
     * firstName and lastName have getters but are the two constructor fields that toString leaves
     * out.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getEmail() {
        return email;
    }

    public String getExpectedSalary() {
        return expectedSalary;
    }

    public String getCurrentSalary() {
        return currentSalary;
    }

    public String getCurrentCompany() {
        return currentCompany;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getTextResume() {
        return textResume;
    }

    public String getAudioResume() {
        return audioResume;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Prints fourteen of the sixteen constructor fields. It omits firstName, lastName and all
     * eight mutable fields, so brand, store, comments, the hiring flags, race, gender and nric
     * never appear in log output.
     */
    @Override
    public String toString() {
        return "GetApplicantsProfileResponse{"
                + "id='" + id + '\''
                + ", status='" + status + '\''
                + ", applicationDate='" + applicationDate + '\''
                + ", fullName='" + fullName + '\''
                + ", contactNo='" + contactNo + '\''
                + ", email='" + email + '\''
                + ", expectedSalary='" + expectedSalary + '\''
                + ", currentSalary='" + currentSalary + '\''
                + ", currentCompany='" + currentCompany + '\''
                + ", aboutMe='" + aboutMe + '\''
                + ", textResume='" + textResume + '\''
                + ", audioResume='" + audioResume + '\''
                + ", address='" + address + '\''
                + ", avatar='" + avatar + '\''
                + '}';
    }
}
