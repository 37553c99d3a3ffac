package my.zalvirel.employers.data;

/**
 * Enum referring to the
 * type of navigation action the app can perform on screens
 */
public enum NavigationScreen {
    /**
     * Reordering these constants changes their ordinal() values and any mapping built on them.
     */
    APPLICANT_PROFILE, JOB_LIST, OWN_PROFILE, LOGIN, LANDING, APPLICANT_LIST, INTERVIEW, JOBSEEKER_RESCHEDULE_INTERVIEW, INTERVIEW_CALENDAR
}
