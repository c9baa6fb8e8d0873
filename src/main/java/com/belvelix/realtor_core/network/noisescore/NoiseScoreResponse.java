/*
 * Gson model of the noise lookup reply: top-level message, error and statusCode fields, a result
 * wrapping one Noise record, and a meta block of timings and version. Fields without
 * SerializedName bind by their Java names, and missing numbers stay 0. The static
 * isNoiseEmptyOrUnavailable tests whether any given text holds a value; NoiseScoreManager applies
 * it to score_text before passing a Noise on. The nested types are plain getters and setters with
 * toString.
 */
package com.belvelix.realtor_core.network.noisescore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoiseScoreResponse implements Serializable {

    private String message;
    private String error;
    /**
     * Bound by field name; when it is absent from the JSON it stays 0, which NoiseScoreManager
     * accepts alongside 200.
     */
    private int statusCode;

    @SerializedName("result")
    private Result result;

    /**
     * Per-location noise data, a numeric score plus texts, which Gson fills from the result's
     * noise object.
     */
    public static class Noise implements Serializable {
        /**
         * An absent score parses to 0 and cannot be told apart from a real 0.
         */
        @SerializedName("score")
        private int score;

        /**
         * NoiseScoreManager checks this through isNoiseEmptyOrUnavailable before delivery.
         */
        @SerializedName("score_text")
        private String scoreText;

        @SerializedName("local_text")
        private String localText;

        @SerializedName("traffic_text")
        private String trafficText;

        @SerializedName("airport_text")
        private String airportText;

        public String getAirportText() {
            return airportText;
        }

        public String getLocalText() {
            return localText;
        }

        public int getScore() {
            return score;
        }

        public String getScoreText() {
            return scoreText;
        }

        public String getTrafficText() {
            return trafficText;
        }

        public void setAirportText(String airportText) {
            this.airportText = airportText;
        }

        public void setLocalText(String localText) {
            this.localText = localText;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreText(String scoreText) {
            this.scoreText = scoreText;
        }

        public void setTrafficText(String trafficText) {
            this.trafficText = trafficText;
        }

        @Override
        public String toString() {
            return
                    "Noise{" +
                            "score = '" + score + '\'' +
                            ",score_text = '" + scoreText + '\'' +
                            ",local_text = '" + localText + '\'' +
                            ",traffic_text = '" + trafficText + '\'' +
                            ",airport_text = '" + airportText + '\'' +
                            "}";
        }
    }

    /**
     * Returns true unless at least one of the given texts is non-null, non-empty and not "N/A".
     */
    public static boolean isNoiseEmptyOrUnavailable(String... args){
        // Starts as unavailable and flips only when some argument holds real text; with no
        // arguments it stays true.
        boolean ret = true;

        for(String s : args){
            // Uses contains, not equals, so any text holding N/A counts as unavailable. Example:
            // (null, "", "N/A") returns true, while ("", "Quiet") returns false.
            if(s != null && !s.equals("") && !s.contains("N/A")){
                ret = false;
                // One usable text settles the answer, so the rest are not examined.
                break;
            }
        }

        return ret;
    }

    /**
     * Server and database durations plus a version from the reply's meta object; durations are
     * whole numbers that default to 0.
     */
    public static class Meta {
        @SerializedName("server_duration")
        private int serverDuration;

        @SerializedName("db_duration")
        private int dbDuration;

        @SerializedName("version")
        private String version;

        public int getDbDuration() {
            return dbDuration;
        }

        public int getServerDuration() {
            return serverDuration;
        }

        public String getVersion() {
            return version;
        }

        public void setDbDuration(int dbDuration) {
            this.dbDuration = dbDuration;
        }

        public void setServerDuration(int serverDuration) {
            this.serverDuration = serverDuration;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return
                    "Meta{" +
                            "server_duration = '" + serverDuration + '\'' +
                            ",db_duration = '" + dbDuration + '\'' +
                            ",version = '" + version + '\'' +
                            "}";
        }
    }

    /**
     * Wrapper matching the result object; its only content is the noise record, which is null when
     * the reply omits it.
     */
    public static class Result {
        @SerializedName("noise")
        private Noise noise;

        public Noise getNoise() {
            return noise;
        }

        public void setNoise(Noise noise) {
            this.noise = noise;
        }

        @Override
        public String toString() {
            return
                    "Result{" +
                            "noise = '" + noise + '\'' +
                            "}";
        }
    }

    /**
     * Declared after the nested classes but bound the same way as the other fields.
     */
    @SerializedName("meta")
    private Meta meta;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public Result getResult() {
        return result;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Omits message, error and statusCode, so those do not appear in the printed output.
        return
                "NoiseScoreResponse{" +
                        "result = '" + result + '\'' +
                        ",meta = '" + meta + '\'' +
                        "}";
    }
}
