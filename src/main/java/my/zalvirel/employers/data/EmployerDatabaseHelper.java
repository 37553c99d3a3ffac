/*
 * Creates and upgrades the local SQLite database that MkDataProvider reads and writes. onCreate
 * builds six tables from the constants of the column classes, each through its own create method,
 * and onUpgrade reuses those methods after dropping tables. The primary keys and unique pairs
 * declared here are what make the provider's CONFLICT_REPLACE inserts act as upserts. Column names
 * in the SQL come from the constants, so renaming a constant renames the column the next time a
 * table is created.
 */
package my.zalvirel.employers.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EmployerDatabaseHelper extends SQLiteOpenHelper {

    public EmployerDatabaseHelper(Context context) {
        // Uses the file name "employer.db" and schema version 12; a device holding a lower version
        // runs onUpgrade on the next open, while a fresh install runs onCreate.
        super(context, "employer.db", null, 12);
    }

    /**
     * Runs once, when the database file does not yet exist; none of the tables declares a foreign
     * key, so the creation order below carries no dependency.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        createApplicantsTable(sqLiteDatabase);

        createEmpProfileTable(sqLiteDatabase);

        createInviteTable(sqLiteDatabase);

        createJobsTable(sqLiteDatabase);

        createActionTable(sqLiteDatabase);

        createInterviewSchedulesTable(sqLiteDatabase);

    }

    /**
     * The unique pair (job_id, applicant_id) lets an applicant appear once per job, so a
     * replace-insert with a pair already stored deletes the old row and writes the new one; for
     * example, inserting applicant 9 for job 4 twice leaves one row.
     */
    private void createApplicantsTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "applicants"
                + "("
                + ApplicantColumns._ID + " text,"
                + ApplicantColumns.D_AVATAR + " text,"
                + ApplicantColumns.D_FIRST_NAME + " text,"
                + ApplicantColumns.D_LAST_NAME + " text,"
                + ApplicantColumns.D_TEXT_RESUME + " text,"
                + ApplicantColumns.D_FULL_NAME + " text,"
                + ApplicantColumns.D_EMAIL + " text,"
                + ApplicantColumns.D_CURRENT_COMP + " text,"
                + ApplicantColumns.D_CURRENT_SALARY + " text,"
                + ApplicantColumns.D_EXPECTED_SALARY + " text,"
                + ApplicantColumns.D_HOME_ADDRESS + " text,"
                + ApplicantColumns.D_JOB_ID + " text,"
                + ApplicantColumns.D_APPLICANT_ID + " text,"
                + ApplicantColumns.D_AUDIO_RESUME + " text,"
                + ApplicantColumns.D_ABOUT_ME + " text,"
                + ApplicantColumns.D_STATUS + " text,"
                + ApplicantColumns.D_APPLY_DATE + " text,"
                + ApplicantColumns.D_SUB_STATUS + " text,"
                + ApplicantColumns.D_CONTACT_NO + " text,"
                + ApplicantColumns.D_WALK_IN_BRAND + " text,"
                + ApplicantColumns.D_WALK_IN_STORE + " text,"
                + ApplicantColumns.D_HIRED_STATUS + " int,"
                + ApplicantColumns.D_HIRED_STATUS_HR_TO_INTERVIEW + " int,"
                + ApplicantColumns.D_COMMENTS + " text,"
                + ApplicantColumns.D_RACE + " text,"
                + ApplicantColumns.D_GENDER + " text,"
                + ApplicantColumns.D_NRIC + " text,"
                + "CONSTRAINT " + "JOBID_APPLID" //for unique clause
                + " UNIQUE ( "
                + ApplicantColumns.D_JOB_ID
                + ","
                + ApplicantColumns.D_APPLICANT_ID
                + ") );");
    }

    /**
     * job_id is the primary key, so a replace-insert for a job_id already stored overwrites that
     * row; _id is plain text with no constraint and is the column the provider's job/# path
     * filters on.
     */
    private void createJobsTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "jobs"
                + "("
                + JobColumns._ID + " text,"
                + JobColumns.D_TITLE + " text,"
                + JobColumns.D_POSTED_DATE + " text,"
                + JobColumns.D_STATUS + " text,"
                + JobColumns.D_NEW_APPLICANTS_COUNT + " integer,"
                + JobColumns.D_VIEW_COUNT + " integer,"
                + JobColumns.D_IS_WALK_IN + " integer,"
                + JobColumns.D_JOB_ID + " text PRIMARY KEY,"
                + JobColumns.D_TOTAL_NEW_APPLICANTS_COUNT + " integer "
                + ");");
    }

    /**
     * One row per email, which is the primary key; avatar_local is declared blob while every other
     * column is text.
     */
    private void createEmpProfileTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "emp_profile"
                + "("
                + ProfileColumns.D_AVATAR + " text,"
                + ProfileColumns.D_AVATAR_LOCATION + " blob,"
                + ProfileColumns._ID + " text,"
                + ProfileColumns.D_EMAIL + " text PRIMARY KEY,"
                + ProfileColumns.D_FIRST_NAME + " text,"
                + ProfileColumns.D_LAST_NAME + " text,"
                + ProfileColumns.D_MOBILE_NUMBER + " text,"
                + ProfileColumns.D_COMP_NAME + " text "
                + ");");
    }

    /**
     * Holds only invite ids; because invite_id is the primary key, bulk-inserting an id that is
     * already stored replaces it rather than adding a duplicate.
     */
    private void createInviteTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "invite"
                + "("
                + InviteColumns._ID + " text,"
                + InviteColumns.D_INVITE_ID + " text PRIMARY KEY "
                + ");");
    }

    /**
     * At most one action row per (applicant_id, job_id) pair; with the provider's replace-insert,
     * a new action_type for the same pair overwrites the earlier one.
     */
    private void createActionTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "action"
                + "("
                + ActionColumns._ID + " text,"
                + ActionColumns.D_APPLICANT_ID + " text,"
                + ActionColumns.D_JOB_ID + " text,"
                + ActionColumns.D_ACTION_TYPE + " int,"
                + "CONSTRAINT " + "APPLICANT_JOB_ACTION"
                + " UNIQUE ( "
                + ActionColumns.D_APPLICANT_ID
                + ","
                + ActionColumns.D_JOB_ID
                + ") );");
    }

    /**
     * Also unique on (applicant_id, job_id), so each applicant keeps one schedule per job. Under
     * SQLite's type affinity rules the "long" columns get NUMERIC affinity, so start and end times
     * written as whole numbers are stored as integers.
     */
    private void createInterviewSchedulesTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table "
                + "interview_schedules"
                + "("
                + InterviewScheduleColumns._ID + " text,"
                + InterviewScheduleColumns.D_INTERVIEW_ID + " id integer,"
                + InterviewScheduleColumns.D_APPLICANT_ID + " text,"
                + InterviewScheduleColumns.D_APPLICANT_NAME + " text,"
                + InterviewScheduleColumns.D_APPLICANT_PHONE + " text,"
                + InterviewScheduleColumns.D_JOB_ID + " text,"
                + InterviewScheduleColumns.D_TITLE + " text,"
                + InterviewScheduleColumns.D_VENUE + " text,"
                + InterviewScheduleColumns.D_REMARKS + " text,"
                + InterviewScheduleColumns.D_R_REMARKS + " text,"
                + InterviewScheduleColumns.D_SYNC_STATUS + " text,"
                + InterviewScheduleColumns.D_MONTH + " int,"
                + InterviewScheduleColumns.D_YEAR + " int,"
                + InterviewScheduleColumns.D_START + " long,"
                + InterviewScheduleColumns.D_R_START + " long,"
                + InterviewScheduleColumns.D_END + " long,"
                + InterviewScheduleColumns.D_R_END + " long,"
                + InterviewScheduleColumns.D_RESCHEDULE + " text,"
                + InterviewScheduleColumns.D_STATUS + " text,"
                + "CONSTRAINT " + "APPLICANT_JOB_ACTION"
                + " UNIQUE ( "
                + InterviewScheduleColumns.D_APPLICANT_ID
                + ","
                + InterviewScheduleColumns.D_JOB_ID
                + ") );");
    }

    /**
     * Ignores both version numbers: every upgrade drops and recreates five tables and discards
     * their rows. emp_profile is neither dropped nor recreated, so its rows and its original
     * columns survive an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("drop table if exists "
                + "applicants");
        createApplicantsTable(sqLiteDatabase);

        sqLiteDatabase.execSQL("drop table if exists "
                + "jobs");
        createJobsTable(sqLiteDatabase);

        sqLiteDatabase.execSQL("drop table if exists "
                + "action");
        createActionTable(sqLiteDatabase);

        sqLiteDatabase.execSQL("drop table if exists "
                + "invite");
        createInviteTable(sqLiteDatabase);

        sqLiteDatabase.execSQL("drop table if exists "
                + "interview_schedules");
        createInterviewSchedulesTable(sqLiteDatabase);

    }
}
