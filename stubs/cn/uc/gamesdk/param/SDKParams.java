/*
 * Stand-in for the game platform SDK's call parameters: named values.
 */
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
