package my.zalvirel.employers.api;

/**
 * Reply to an applicant status change. Nothing in it is read.
 */
public class UpdateApplicantStatusResponse {
}
