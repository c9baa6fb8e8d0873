/*
 * Captures a user-submitted problem report and normalises it on construction: platform, issue
 * type, user type and email are lowercased, and a fixed client id query is appended to the request
 * URL. The listing address is kept privately and appears only in the human-readable report text.
 * equals, hashCode and toString all cover the seven public fields and skip the address, so two
 * reports that differ only in address count as the same.
 */
package com.belvelix.javalib.model.domain;

import java.io.Serializable;

public final class ProblemReport implements Serializable {


    /**
     * Appended as is, so the stored URL must already contain a query string for the leading
     * ampersand to join correctly.
     */
    private static final String UPR_CLIENT_ID_QUERY = "&client_id=user_problem_reporter";
    public String platform;
    public String issue_type;
    public String ldp_request_url;
    public String user_type;
    public String version;
    public String user_email;
    public String user_comment;

    /**
     * Read only by getAppboyFormattedReport; it has no getter and takes no part in equality.
     */
    private String address;

    /**
     * A null argument stays null instead of being normalised; version, user comment and address
     * are stored unchanged, so "Android" becomes "android" while a version of "5.1" keeps its
     * exact text.
     */
    public ProblemReport(final String inPlatform, final String inIssueType,
                         final String inLdpRequestUrl, final String inUserType,
                         final String inVersion, final String inUserEmail,
                         final String inUserComment, final String userAddress) {

        platform = inPlatform != null ? inPlatform.toLowerCase() : null;
        issue_type = inIssueType != null ? inIssueType.toLowerCase() : null;
        // For example "u?a=1" is stored as "u?a=1&client_id=user_problem_reporter", and equality
        // then compares the suffixed value.
        ldp_request_url = inLdpRequestUrl != null ? inLdpRequestUrl + UPR_CLIENT_ID_QUERY : null;
        user_type = inUserType != null ? inUserType.toLowerCase() : null;
        version = inVersion;
        user_email = inUserEmail != null ? inUserEmail.toLowerCase() : null;
        user_comment = inUserComment;
        address = userAddress;
    }

    @Override
    public boolean equals(final Object inObject) {
        if (this == inObject) {
            return true;
        }
        if (inObject == null || getClass() != inObject.getClass()) {
            return false;
        }

        final ProblemReport that = (ProblemReport) inObject;

        // Leaves out address; a null field is equal only to a null field.
        return fieldEquals(platform, that.platform) && fieldEquals(issue_type, that.issue_type)
                && fieldEquals(ldp_request_url, that.ldp_request_url)
                && fieldEquals(user_type, that.user_type) && fieldEquals(version, that.version)
                && fieldEquals(user_email, that.user_email)
                && fieldEquals(user_comment, that.user_comment);

    }

    private static boolean fieldEquals(final String a, final String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Builds a newline-separated text with one labelled line per field, including the address; a
     * null field shows as the word null.
     */
    public String getAppboyFormattedReport() {
        return "Sent from User Problem Reporter:" + "\n" + "User email: " + user_email + "\n" +
                "Issue type: " + issue_type + "\n" + "Listing address: " + address + "\n" +
                "Platform: " + platform + "\n" + "App version: " + version + "\n" + "User type: " +
                user_type + "\n" + "User comment: " + user_comment;
    }

    @Override
    public int hashCode() {
        // Starts from platform times 37 plus 13 and adds 37 times each other field's hash, so a
        // report whose fields are all null hashes to 13; sums can overflow and wrap, which is
        // harmless for hashing.
        int result = (platform != null ? platform.hashCode() : 0) * 37 + 13;
        result += 37 * (issue_type != null ? issue_type.hashCode() : 0);
        result += 37 * (ldp_request_url != null ? ldp_request_url.hashCode() : 0);
        result += 37 * (user_type != null ? user_type.hashCode() : 0);
        result += 37 * (version != null ? version.hashCode() : 0);
        result += 37 * (user_email != null ? user_email.hashCode() : 0);
        result += 37 * (user_comment != null ? user_comment.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the address, like equals and hashCode.
        return "{" + "platform='" + platform + '\'' + ", issue_type='" + issue_type + '\'' +
                ", ldp_request_url='" + ldp_request_url + '\'' + ", user_type='" + user_type + '\'' +
                ", version='" + version + '\'' + ", user_email='" + user_email + '\'' +
                ", user_comment='" + user_comment + '\'' + '}'
                ;
    }
}
