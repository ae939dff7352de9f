/*
 * App-wide settings: the display name, the application ID and key, a game ID, and the ad placement
 * IDs passed to the ad SDK.
 */
package com.hz.kzkp.uc;

public final class Constants {
    public static final String APP_NAME = "狂斩酷跑";

    // 请填写top.speedin.co开发者后台分配的应用的APP ID与APP KEY
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final int GAME_ID = 0;// UC游戏ID，没有可以为0

    // 请填写top.speedin.co开发者后台创建广告位后得到的对应的 广告位ID
    public static final String bannerPosId = "1535514327246";

    public static final String insertPosId = "1535514199353";

    public static final String videoPosId = "1535514327247";

    public static final String welcomeId = "1535514199352";
}
