/*
 * Reply to the push-token calls: a connect member, read with MemberServiceResponse's ConnectMember
 * model.
 */
package com.belvelix.core.network.mapi.response;

public class TokenServiceResponse extends ServiceResponseBase {
    public MemberServiceResponse.ConnectMember member;
}
