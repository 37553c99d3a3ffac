/*
 * Holds one job posting as Gson reads it from JSON, with read-only getters and no setters. Unlike
 * Applicant and EmployerProfile, it is not Serializable. The view and applicant counts are
 * Strings, so callers must parse them before doing any arithmetic.
 */
package my.zalvirel.employers.model;

import com.google.gson.annotations.SerializedName;

/**
 * Job entity class
 */
public class Job
{
  @SerializedName
    (
      value = "job_id"
    )
  private String jobId;

  @SerializedName
    (
      value = "job_title"
    )
  private String jobTitle;

  @SerializedName
    (
      value = "post_date"
    )
  private String postDate;

  @SerializedName
    (
      value = "post_status"
    )
  private String postStatus;

  @SerializedName
    (
      value = "views"
    )
  private String views;

  @SerializedName
    (
      value = "new"
    )
  private String newApplicants;

  @SerializedName
    (
      value = "total"
    )
  private String totalApplicants;

  /**
   * The key is matched letter for letter, so it must keep its exact spelling even if the field is
   * renamed; when the key is absent, walkIn is false.
   */
  @SerializedName
    (
        value = "is_walkin_inteview"
    )
  private boolean walkIn;

  public boolean isWalkIn()
  {
    return walkIn;
  }

  public String getJobId()
  {
    return jobId;
  }

  public String getJobTitle()
  {
    return jobTitle;
  }

  public String getPostDate()
  {
    return postDate;
  }

  public String getPostStatus()
  {
    return postStatus;
  }

  public String getViews()
  {
    return views;
  }

  public String getNewApplicants()
  {
    return newApplicants;
  }

  public String getTotalApplicants()
  {
    return totalApplicants;
  }

  @Override
  public String toString()
  {
    // Labels differ from field names: jobId prints as id, views as viewCount and postStatus as
    // status.
    return "Job{" +
        "id='" + jobId + '\'' +
        ", title='" + jobTitle + '\'' +
        ", postDate='" + postDate + '\'' +
        ", status='" + postStatus + '\'' +
        ", viewCount='" + views + '\'' +
        ", newApplicantCount='" + newApplicants + '\'' +
        ", totalApplicantCount='" + totalApplicants + '\'' +
        ", isWalkIn=" + walkIn +
        '}';
  }
}
