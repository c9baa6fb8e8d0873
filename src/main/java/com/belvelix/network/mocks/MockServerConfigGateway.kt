/*
 * Supplies one fixed server configuration, so getServerConfig needs no input and has no branches.
 * The whole configuration is a single JSON text block that Gson decodes into ServerConfigResponse,
 * and the result is wrapped in a one-item Observable. By default Gson ignores JSON keys that have
 * no matching field. Which keys below reach the parsed response therefore depends on the field
 * names in ServerConfigResponse, not on this text alone.
 */
package com.belvelix.network.mocks

import com.google.gson.Gson
import com.belvelix.javalib.model.responses.ServerConfigResponse
import rx.Observable

/**
 * Extends MockAwsMapiGateway and overrides only getServerConfig, so every other gateway call keeps
 * the inherited behaviour.
 */
class MockServerConfigGateway : MockAwsMapiGateway() {
    /**
     * Unlike the geocode mock, nothing here depends on input, so every call returns the same
     * content. An edit that breaks the JSON syntax would surface as a Gson exception thrown from
     * this call, before any Observable is returned.
     */
    override fun getServerConfig(): Observable<ServerConfigResponse> {
        // The two version_check.app_store entries differ only in app_store_key. kill_versions is
        // one comma-separated string rather than an array. days_between_displaying_alert is quoted
        // while latest_version_min_sdk is a bare number. Flags appear both as booleans and as 0/1
        // integers, as in ads.ad.enabled and ldp overview/detail. The link urls keep
        // {{DEVICE.TYPE}}-style placeholders as literal text. Because this is a raw string, each
        // \" reaches Gson as a JSON escape and decodes to a plain quote inside the tcpa HTML
        // anchors.
        val mockJson = """
        {
          "version_check": {
            "app_store": [
              {
                "app_store_key": "google_play_store_url",
                "url": "market://details?id=com.belvelix.realtor",
                "message": "Please update your homes.example mobile app and get a wealth of new features including price alerts, Sign Snap image recognition, and monthly cost estimates.",
                "kill_versions": "7.4.1,7.5.1,7.6.0,7.6.1,7.6.2,7.6.4,7.7.0,7.7.1,7.7.2,7.7.3,7.8.1,7.8.2,7.8.5,7.8.7",
                "min_version": "7.4.1",
                "latest_version": "8.2.2",
                "latest_version_min_sdk": 14,
                "days_between_displaying_alert": "1"
              },
              {
                "app_store_key": "amazon_app_store_url",
                "url": "market://details?id=com.belvelix.realtor",
                "message": "Please update your homes.example mobile app and get a wealth of new features including price alerts, Sign Snap image recognition, and monthly cost estimates.",
                "kill_versions": "7.4.1,7.5.1,7.6.0,7.6.1,7.6.2,7.6.4,7.7.0,7.7.1,7.7.2,7.7.3,7.8.1,7.8.2,7.8.5,7.8.7",
                "min_version": "7.4.1",
                "latest_version": "8.2.2",
                "latest_version_min_sdk": 14,
                "days_between_displaying_alert": "1"
              }
            ]
          },
          "experiment": {
            "new_ldp_ratio": 1,
            "show_ldp_to_ldp": 0.5,
            "new_show_ldp_to_ldp": 0,
            "ldp_to_ldp_large_cards": 0.5,
            "new_ldp_to_ldp_large_cards": 0.5,
            "market_awareness_pins_ratio": 0.5,
            "market_awarenss_time_filter_ratio": 0.5
          },
          "ads": {
            "ver": "4.5.0.4752",
            "ad": {
              "enabled": 1,
              "srp": {
                "nth": 3,
                "repeat_every_nth": 20,
                "min_rows": 20
              },
              "ldp": {
                "overview": 1,
                "detail": 1
              }
            }
          },
          "link": {
            "ldp": {
              "title": "Be prepared to make an offer",
              "links": [
                {
                  "text": "Compare Mortgage Rates",
                  "url": "http://www.homes.example/home-finance/get-mortgage-rates.aspx?iid=ex:{{DEVICE.TYPE}}:gmr&lid={{LISTING.ID}}&hiloanamount={{LISTING.PRICE}}&state={{LISTING.STATE}}"
                },
                {
                  "text": "Get Moving Quotes",
                  "url": "http://m.relocate.example/movers/full-service?LeadSource=mobile_{{DEVICE.TYPE}}_ldp"
                }
              ]
            }
          },
          "lead_form_fields_validation": {
            "for_sale_cobroke_phone_is_optional": false,
            "for_sale_showcase_phone_is_optional": true
          },
          "agent_check_in": {
            "enabled": true,
            "min_wait_time": 1440,
            "distance_threshold_in_meter": 100
          },
          "autocomplete": {
            "enabled": true,
            "minimal_characters": 3
          },
          "clustering": {
            "enabled": true,
            "maximum_zoom_level": 12
          },
          "features": [
            {
              "category": "search",
              "name": "feature",
              "enabled": true
            },
            {
              "category": "contacted",
              "name": "badge",
              "enabled": true
            },
            {
              "category": "branding",
              "name": "costar",
              "enabled": true
            }
          ],
          "srp": {
            "hybrid_view_percentage": 0.5
          },
          "cal": {
            "tcpa": "Powered by LoanBridge<br>By clicking the button, you acknowledge, consent and agree to the following: a) Our <a href=\"http://www.loanbridge.example/privacy.html\">Privacy Policy</a> and consent to receive notices and other <a href=\"http://www.loanbridge.example/electroniccommunications.html\">communications electronically</a>. b) We take your privacy seriously. You are providing express written consent for Loan Bridge to share your information with up to four (4) of its <a href=\"http://www.loanbridge.example/networkmembers.html\">Premier Partners</a> and for Loan Bridge, parties calling on behalf of Loan Bridge, Premier Partners or authorized third parties on their behalf to contact you (including through automated means; e.g. autodialing, text and pre-recorded messaging) via telephone, mobile device (including SMS and MMS) and/or email, even if your telephone number is currently listed on any state, federal, local or corporate Do Not Call list. c) Consent is not required in order to purchase goods and services from the Lenders that contact you or to utilize Loan Bridge services. You may choose to speak with an individual service provider by dialing (555) 555-0100. d) That I have received and reviewed the <a href=\"http://loanbridge.example/licenses.html\">Mortgage Broker Disclosures</a> for my state. Loan Bridge NMLS 3175."
          },
          "veterans_united": {
            "veteransChkboxText": "Did you or your spouse serve in the US military?",
            "veteransThkYouMsg": "A representative from Patriot Lending (NMLS 1907) will be contacting you regarding your request for pre-approval.",
            "tcpa": "By clicking the button, I acknowledge that I agree to the <a href=\"http://www.patriotlending.example/privacy/\">privacy policy</a>, <a href=\"http://www.patriotlending.example/terms/\">terms and conditions</a>, and consent to receive autodialed phone calls and/or text messages from Patriot Lending or its <a href=\"http://www.patriotlending.example/affiliates/\">affiliates</a> at the number provided. Consent is not a condition of service. A VA approved lender; <a href=\"http://www.nmlsconsumeraccess.org/\">NMLS 1907</a>. Not affiliated with the Dept. of Veterans Affairs or any government agency. Equal Opportunity Lender. Patriot Lending is not presently accepting inquiries for NY properties through <a href=\"http://www.homes.example/\">homes.example</a>®."
          },
          "rcm": {
            "tcpa": "Powered by LoanBridge&trade; By clicking the button, you acknowledge, consent and agree to the following: a) Our <a href=\"https://www.loanbridge.example/privacy.html\">Privacy Policy</a> and consent to receive notices and other <a href=\"https://www.loanbridge.example/electroniccommunications.html\">communications electronically</a>. b) We take your privacy seriously. You are providing express written consent for Loan Bridge to share your information with up to four (4) of its <a href=\"https://www.loanbridge.example/networkmembers.html\">Premier Partners</a> and for Loan Bridge, parties calling on behalf of Loan Bridge, Premier Partners or authorized third parties on their behalf to contact you (including through automated means; e.g. autodialing, text and pre-recorded messaging) via telephone, mobile device (including SMS and MMS) and/or email, even if your telephone number is currently listed on any state, federal, local or corporate Do Not Call list. c) Consent is not required in order to purchase goods and services from the Lenders that contact you or to utilize Loan Bridge services. You may choose to speak with an individual service provider by dialing (555) 555-0100. d) That I have received and reviewed the <a href=\"https://loanbridge.example/licenses.html\">Mortgage Broker Disclosures</a> for my state. Loan Bridge NMLS 3175."
          },
          "location": {
            "city": "Vancouver",
            "countryCode": "CA",
            "countryName": "Canada",
            "latitude": 49.23970031738281,
            "longitude": -123.04069519042969,
            "postalCode": "V5R",
            "region": "BC",
            "regionName": "British Columbia"
          }
        }
        """
        // A fresh Gson parses the text on every call, so each call returns a new response object.
        // All subscribers to one returned Observable share the single object built for that call.
        return Observable.just(Gson().fromJson<ServerConfigResponse>(mockJson, ServerConfigResponse::class.java))
    }
}
