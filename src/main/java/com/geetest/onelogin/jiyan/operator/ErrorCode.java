/*
 * String codes placed in an ErrorResult to tell which operator step failed: getting the access
 * code or the access token.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Codes of the errors the operator steps report.
 */
final class ErrorCode {

    static final String C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR = "obtain_operator_access_code_error";

    static final String C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR = "obtain_operator_access_token_error";

    private ErrorCode() {
    }
}
