/*
 * Maps a server reply that wraps an access-token record in a result field, on top of the code and
 * msg from BaseResponse. The inner AccessToken carries the token and its lifetime, a refresh
 * token, account ids, scope, error fields and profile fields. Both classes print their fields
 * through toString.
 */
package com.brirebex.smarthome.base.entity.http;

public class AccessTokenResponse extends BaseResponse {

    public AccessToken result;

    @Override
    public String toString() {
        return "AccessTokenResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * AccessToken is a non-static inner class, so code outside needs an AccessTokenResponse
     * instance to create one with new.
     */
    public class AccessToken {

        public String access_token;
        public boolean bound;
        public int errcode;
        public long expires_in;
        public String errmsg;
        public String openid;
        public String refresh_token;
        public String scope;
        public String unionid;
        public String nickname;
        public String headimgurl;

        @Override
        public String toString() {
            return "AccessTokenResponse{" +
                    "access_token='" + access_token + '\'' +
                    ", bound=" + bound +
                    ", errcode=" + errcode +
                    ", expires_in=" + expires_in +
                    ", errmsg='" + errmsg + '\'' +
                    ", openid='" + openid + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", scope='" + scope + '\'' +
                    ", unionid='" + unionid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    '}';
        }
    }
}
