/*
 * Plain holder, not Parcelable, for image fields, a brand string, an int status and two time
 * strings, each reached only through its getter and setter. img_customization and img_data are
 * typed Object, so they accept any value, and callers must check the type before using them as
 * text. status is 0 when never set.
 */
package com.brivenix.worker.bean;

public class UploadRenBean {

    /**
     * customization_brand : 定制服务品牌
     * status : 0 没有认证 1 认证中  2认证成功3认证失败
     */

    private String id;
    private String img_vehicle;
    private String img_tool;
    private String img_driver_licence;
    private String img_team;
    /**
     * Typed Object rather than String, so getImg_customization returns whatever was stored,
     * possibly null, with no conversion.
     */
    private Object img_customization;
    private String customization_brand;
    /**
     * Because this is an int, a value that was never set reads as 0, the same as the first code in
     * the status list above.
     */
    private int status;
    private String img_warehouse;
    /**
     * Also typed Object. getImg_data returns the stored value as is, so a caller that expects a
     * String must check with instanceof before casting.
     */
    private Object img_data;
    private String updated_time;
    private String created_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_vehicle() {
        return img_vehicle;
    }

    public void setImg_vehicle(String img_vehicle) {
        this.img_vehicle = img_vehicle;
    }

    public String getImg_tool() {
        return img_tool;
    }

    public void setImg_tool(String img_tool) {
        this.img_tool = img_tool;
    }

    public String getImg_driver_licence() {
        return img_driver_licence;
    }

    public void setImg_driver_licence(String img_driver_licence) {
        this.img_driver_licence = img_driver_licence;
    }

    public String getImg_team() {
        return img_team;
    }

    public void setImg_team(String img_team) {
        this.img_team = img_team;
    }

    public Object getImg_customization() {
        return img_customization;
    }

    public void setImg_customization(Object img_customization) {
        this.img_customization = img_customization;
    }

    public String getCustomization_brand() {
        return customization_brand;
    }

    public void setCustomization_brand(String customization_brand) {
        this.customization_brand = customization_brand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getImg_warehouse() {
        return img_warehouse;
    }

    public void setImg_warehouse(String img_warehouse) {
        this.img_warehouse = img_warehouse;
    }

    public Object getImg_data() {
        return img_data;
    }

    public void setImg_data(Object img_data) {
        this.img_data = img_data;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

}
