// Stand-in for the Tencent liteav demo player (com.tencent.liteav.demo.play.SuperPlayerModel): what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String url;
    public String title;
}
