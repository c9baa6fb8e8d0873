package com.belvelix.core.network;

import com.loopj.android.http.RequestParams;
import com.belvelix.core.util.Strings;

import java.net.URLEncoder;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Authentication {

    
    private static String sApplicationKey = null;
    private static final String REQUEST_SIGNATURE = "request_signature";
    private static final String REQUEST_TIMESTAMP = "request_timestamp";
    
    private static class TimedSignature
    {        
        String timestamp = null;
        String signature = null; 
        String extraParameters = "";  
        
        /**
         * Class constructor.
         * 
         */
        public TimedSignature(String queryParameters, String applicationKey)
        {
            try
            {
                //these are the required parameters
                String encoding = "UTF-8";

                timestamp = URLEncoder.encode("" + (System.currentTimeMillis()/1000), encoding);
                extraParameters = (Strings.isEmpty(queryParameters)) ? "" : "&";
                extraParameters+= REQUEST_TIMESTAMP + "=" + timestamp;

                signature = computeHMACSignature(URLEncoder.encode(queryParameters + extraParameters, encoding), applicationKey);

                extraParameters+= "&" + REQUEST_SIGNATURE + "=" + signature;               
            } 
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    public static void setApplicationKey(String httpAuthenticationKey) {
        sApplicationKey = httpAuthenticationKey;
    }

    public static String computeHMACSignature(String data, String key)
            throws java.security.SignatureException {

        String result;
        try {

            // get an hmac_sha1 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");

            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // hex-encode the hmac
            result = Strings.toHex(rawHmac);

        }
        catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return result;
    }
    
    /**
     * Requests appended with the HMAC-SHA1 signature and timestamp.
     * 
     * @return the signed request
     */
    public static String signMapiRequest(String request)
    {       
        if (sApplicationKey != null && request.contains("api.host.example"))
        {            
            int questionMark = request.indexOf("?");
            
            // Service calls either have all the url params included in the request or not.
            // If the service call has no url params, then append a ? followed by the
            // url params and signature.
            String queryParameters = "";
            if (-1 == questionMark) {
                 // If no question mark, then we have no url params, so empty params
                queryParameters = "";
            }
            else
            {   // If we have a '?', then we have url params, so use them.
                queryParameters = request.substring(questionMark +1);
            }

            TimedSignature sig = new TimedSignature(queryParameters, sApplicationKey);
            if (null != sig.signature)
            {
                // If no question mark, then we have no url params, so append a '?',then the signature and timestamp
                if (-1 == questionMark) {
                    request = request + "?" + sig.extraParameters;  
                }
                else {   // If we have a '?', then we have url params, so just append the signature and timestamp
                    request = request + sig.extraParameters; 
                }
            }
        }
        return request;
    }
    
    /**
     * Requests with query string in the RequestParams, signed with the HMAC-SHA1 signature and timestamp.
     * 
     * @return the signed params
     */
    public static RequestParams signMapiRequest(String url, RequestParams params)
    {       
        if (sApplicationKey != null && url.contains("api.host.example"))
        {    
            TimedSignature sig = new TimedSignature(params.toString(), sApplicationKey);
            if (null != sig.signature)
            {
                params.put(REQUEST_SIGNATURE, sig.signature);
                params.put(REQUEST_TIMESTAMP, sig.timestamp);
            }
        }
        return params;
    }

}
