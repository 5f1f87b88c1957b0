/*
 * Each constant bundles the server address with the H5 header, home and login pages and the two
 * agreement pages of one environment. The constructor derives the upgrade-check and STS-token
 * endpoints from the server address. DEV and TEST pass the same addresses, and the remaining
 * fields are fixed strings equal in every constant.
 */
package com.alrebex.ucenter;

import com.alrebex.ucenter.interfaces.other.HDRConstant;

/**
 * The user-centre environments and the addresses each one uses (HDRConstant holds the addresses).
 */
public enum UCenterEnv {
    DEV(HDRConstant.HD_MEMBER_ACCESS_DOMAIN_ADDRESS_TEST_URL, HDRConstant.USERCENTER_HEADER_TEST_URL_HTTPS,
            HDRConstant.USERCENTER_HOME_TEST_URL_HTTPS, HDRConstant.USERCENTER_LOGIN_TEST_URL_HTTPS,
            HDRConstant.HD_USERCENTER_AGREEMENT_TEST_URL, HDRConstant.HD_USERCENTER_PRIVACY_POLICY_TEST_URL),
    TEST(HDRConstant.HD_MEMBER_ACCESS_DOMAIN_ADDRESS_TEST_URL, HDRConstant.USERCENTER_HEADER_TEST_URL_HTTPS,
            HDRConstant.USERCENTER_HOME_TEST_URL_HTTPS, HDRConstant.USERCENTER_LOGIN_TEST_URL_HTTPS,
            HDRConstant.HD_USERCENTER_AGREEMENT_TEST_URL, HDRConstant.HD_USERCENTER_PRIVACY_POLICY_TEST_URL),
    UAT(HDRConstant.HD_MEMBER_ACCESS_DOMAIN_ADDRESS_UAT_URL, HDRConstant.USERCENTER_HEADER_UAT_URL_HTTPS,
            HDRConstant.USERCENTER_HOME_UAT_URL_HTTPS, HDRConstant.USERCENTER_LOGIN_UAT_URL_HTTPS,
            HDRConstant.HD_USERCENTER_AGREEMENT_UAT_URL, HDRConstant.HD_USERCENTER_PRIVACY_POLICY_UAT_URL),
    PROD(HDRConstant.HD_MEMBER_ACCESS_DOMAIN_ADDRESS_PROD_URL, HDRConstant.USERCENTER_HEADER_URL_HTTPS,
            HDRConstant.USERCENTER_HOME_URL_HTTPS, HDRConstant.USERCENTER_LOGIN_URL_HTTPS,
            HDRConstant.HD_USERCENTER_AGREEMENT_PROD_URL, HDRConstant.HD_USERCENTER_PRIVACY_POLICY_PROD_URL);

    public final String userCenterServerUrl;
    public final String upgradeProfileUrl;
    public final String sts_token_url;
    public final String uc_Android51_OS_HeaderUrl;
    public final String uc_Android51_OS_HomeUrl;
    public final String uc_Android51_OS_LoginUrl;
    /**
     * Fixed titles for the service and privacy agreements whose urls the constructor sets.
     */
    public final String userCenter_service_protocol_title = "用户服务协议";
    public final String userCenter_privacy_protocol_title = "隐私保护协议";
    public final String userCenter_service_protocol_url;
    public final String userCenter_privacy_protocol_url;
    /** Upgrade ids of the H5 profile package, per embedding app (see HDUCenterConfig). */
    public final String profileUpgradeId = "ucenter_profile";
    /**
     * Only two apps have per-environment ids with _test and _uat suffixes; the ids that follow
     * have only a production form.
     */
    public final String footBallUpgradeID_TEST = "football_profile_test";
    public final String footBallUpgradeID_UAT = "football_profile_uat";
    public final String footBallUpgradeID_PROD = "football_profile";
    public final String xingluoUpgradeID_TEST = "xingluo_profile_test";
    public final String xingluoUpgradeID_UAT = "xingluo_profile_uat";
    public final String xingluoUpgradeID_PROD = "xingluo_profile";
    public final String haihuadaoUpgradeID_PROD = "haihuadao_profile";
    public final String shequUpgradeID_PROD = "shequ_profile";
    public final String hdcarUpgradeID_PROD = "hdcar_profile";
    public final String chargeUpgradeID_PROD = "charge_profile";

    UCenterEnv(String serverUrl, String headerUrl, String homeUrl, String loginUrl, String serviceUrl,
               String privacyUrl) {
        // The system property iot.ucenter.url, if set, replaces the server address for every
        // constant; it is read once, when the enum class loads, so setting it later changes
        // nothing.
        this.userCenterServerUrl = System.getProperty("iot.ucenter.url", serverUrl);
        // Derived after the override, so both endpoints follow it: server address S gives S +
        // "/v1/app/check_upgrade" and S + "/v1/oss/sts_token".
        this.upgradeProfileUrl = userCenterServerUrl + "/v1/app/check_upgrade";
        this.sts_token_url = userCenterServerUrl + "/v1/oss/sts_token";
        // The header, home and login addresses are stored as given, not built from the server
        // address, so the property override leaves them unchanged.
        this.uc_Android51_OS_HeaderUrl = headerUrl;
        this.uc_Android51_OS_HomeUrl = homeUrl;
        this.uc_Android51_OS_LoginUrl = loginUrl;
        this.userCenter_service_protocol_url = serviceUrl;
        this.userCenter_privacy_protocol_url = privacyUrl;
    }
}
