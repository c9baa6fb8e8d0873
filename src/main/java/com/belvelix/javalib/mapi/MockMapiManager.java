package com.belvelix.javalib.mapi;

import com.belvelix.network.mocks.MockAwsMapiGateway;

/**
 * This is a MapiManager wired to the mock aws gateway, the one gateway the real one takes.
 */
public class MockMapiManager extends MapiManager {
    public MockMapiManager() {
        super(new MockAwsMapiGateway());
    }
}
