/*
 * One grid entry: a drawable resource id for the icon, the label text, and the ShareType that
 * picks the share target.
 */
package com.veltevo;

public class ShareDto {
    public int icon;
    public String name;
    public ShareType shareType;

    public ShareDto(int icon, String name, ShareType shareType) {
        this.icon = icon;
        this.name = name;
        this.shareType = shareType;
    }
}
