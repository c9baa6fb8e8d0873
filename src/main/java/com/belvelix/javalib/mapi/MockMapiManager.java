package com.belvelix.javalib.mapi;

import com.belvelix.network.mocks.MockAwsMapiGateway;
import com.belvelix.network.mocks.MockGoogleMapsGateway;
import com.belvelix.network.mocks.MockSignSnapMapiGateway;
import com.belvelix.network.mocks.MockTrendDataMapiGateway;

/**
 * This is a MapiManager wired entirely to mock gateways, in the same constructor order as the real
 * one: aws, signsnap, trend data, google maps.
 */
public class MockMapiManager extends MapiManager {
    public MockMapiManager() {
        super(
                new MockAwsMapiGateway(),
                new MockSignSnapMapiGateway(),
                new MockTrendDataMapiGateway(),
                new MockGoogleMapsGateway()
        );
    }
}
