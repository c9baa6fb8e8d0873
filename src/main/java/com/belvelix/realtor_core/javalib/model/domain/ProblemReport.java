/*
 * Holds a user's problem report about a listing, normalizing several fields at construction and
 * offering a multi-line text rendering. The public fields stay writable, so normalization applies
 * only to values passed to the constructor; equals and hashCode use the seven public fields and
 * ignore the address.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import java.io.Serializable;
import java.util.Objects;

public final class ProblemReport implements Serializable {
    /**
     * Appended to the listing request URL; it begins with '&', so it extends a query string
     * already present in that URL.
     */
    private static final String UPR_CLIENT_ID_QUERY = "&client_id=user_problem_reporter";

    public String platform;

    public String issue_type;

    public String ldp_request_url;

    /**
     * Private, and read only by the formatted report, not by equals, hashCode or toString.
     */
    private String address;

    public String user_type;

    public String version;

    public String user_email;

    public String user_comment;

    public ProblemReport(final String platform, final String issueType, final String ldpRequestUrl,
            final String userType, final String version, final String email, final String userComment,
            final String address) {
        // Lowercasing uses the default locale and nulls stay null. Example: "Android" becomes
        // "android", and ".../listing?id=7" becomes
        // ".../listing?id=7&client_id=user_problem_reporter".
        this.platform = platform != null ? platform.toLowerCase() : null;
        this.issue_type = issueType != null ? issueType.toLowerCase() : null;
        this.ldp_request_url = ldpRequestUrl != null ? ldpRequestUrl + UPR_CLIENT_ID_QUERY : null;
        this.user_type = userType != null ? userType.toLowerCase() : null;
        // Version and comment are stored as given, with no case change.
        this.version = version;
        this.user_email = email != null ? email.toLowerCase() : null;
        this.user_comment = userComment;
        this.address = address;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProblemReport.class != obj.getClass()) {
            return false;
        }

        final ProblemReport that = (ProblemReport) obj;
        // A null field is equal only to a null field, as hashCode allows nulls. The address is
        // not compared.
        return Objects.equals(platform, that.platform) && Objects.equals(issue_type, that.issue_type)
                && Objects.equals(ldp_request_url, that.ldp_request_url) && Objects.equals(user_type, that.user_type)
                && Objects.equals(version, that.version) && Objects.equals(user_email, that.user_email)
                && Objects.equals(user_comment, that.user_comment);
    }

    /**
     * Builds fixed-order, newline-separated text that opens with a header line and ends with the
     * comment without a trailing newline; null fields print as "null".
     */
    public String getAppboyFormattedReport() {
        final StringBuilder report = new StringBuilder();
        report.append("Sent from User Problem Reporter:\n")
                .append("User email: ").append(user_email).append("\n")
                .append("Issue type: ").append(issue_type).append("\n")
                .append("Listing address: ").append(address).append("\n")
                .append("Platform: ").append(platform).append("\n")
                .append("App version: ").append(version).append("\n")
                .append("User type: ").append(user_type).append("\n")
                .append("User comment: ").append(user_comment);
        return report.toString();
    }

    @Override
    public int hashCode() {
        int result = 13;
        // Each field adds 37 times its hash to a plain sum, so swapping values between two fields
        // leaves the hash unchanged; equal reports still hash alike because the same seven fields
        // are used.
        result += 37 * (platform != null ? platform.hashCode() : 0);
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
        // The address is left out of this text.
        return "{"
                + "platform='" + platform + '\''
                + ", issue_type='" + issue_type + '\''
                + ", ldp_request_url='" + ldp_request_url + '\''
                + ", user_type='" + user_type + '\''
                + ", version='" + version + '\''
                + ", user_email='" + user_email + '\''
                + ", user_comment='" + user_comment + '\''
                + '}';
    }
}
