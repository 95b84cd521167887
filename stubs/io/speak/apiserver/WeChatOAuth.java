/*
 * Stand-in for WeChat's OAuth API (api.weixin.qq.com/sns/...), which cannot be had: the app reaches
 * it on the API stand-in's port through speak.api.host. A code comes from weChatCode(account), as the
 * WeChat app gets one when its user agrees; the paths trade it for a token and the user's profile.
 */
package io.speak.apiserver;

import static io.speak.apiserver.ApiStore.map;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WeChatOAuth {

    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>(), refresh = new HashMap<>();

    /** A one-time code for the WeChat user with this account name. */
    synchronized String code(String account) {
        String code = UUID.randomUUID().toString();
        codes.put(code, account);
        return code;
    }

    /** The answer to one /sns/ path with its query. */
    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        String account;
        switch (path) {
            case "/sns/oauth2/access_token":
                // Only the code is read here; appid, secret and grant_type are ignored, whereas
                // WeChat's endpoint rejects a wrong appid or secret.
                account = codes.remove(String.valueOf(q.get("code")));
                return account == null ? map("errcode", 40029, "errmsg", "invalid code") : token(account);
            case "/sns/oauth2/refresh_token":
                account = refresh.get(String.valueOf(q.get("refresh_token")));
                return account == null ? map("errcode", 40030, "errmsg", "invalid refresh_token") : token(account);
            case "/sns/auth":
                return valid(q) ? map("errcode", 0, "errmsg", "ok") : map("errcode", 40003, "errmsg", "invalid openid");
            case "/sns/userinfo":
                if (!valid(q)) return map("errcode", 40003, "errmsg", "invalid openid");
                account = tokens.get(q.get("access_token"));
                return map("openid", "o-" + account, "unionid", "u-" + account, "nickname", account, "sex", 1,
                        "province", "", "city", "", "country", "CN", "headimgurl", "");
            default:
                return map("errcode", 40001, "errmsg", "invalid path");
        }
    }

    private boolean valid(Map<String, String> q) {
        String account = tokens.get(q.get("access_token"));
        return account != null && ("o-" + account).equals(q.get("openid"));
    }

    private Map<String, Object> token(String account) {
        String token = UUID.randomUUID().toString(), again = UUID.randomUUID().toString();
        // Tokens here never expire, though expires_in reports 7200 seconds; WeChat rejects an
        // access token after that lifetime.
        tokens.put(token, account);
        refresh.put(again, account);
        return map("access_token", token, "expires_in", 7200, "refresh_token", again, "openid", "o-" + account,
                "scope", "snsapi_userinfo", "unionid", "u-" + account);
    }
}
