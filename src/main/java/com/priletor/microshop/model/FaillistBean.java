/*
 * Serializable summary of product reviews: the total, the count with images, counts per rating
 * level, a preformatted positive rate and a short tip label, all set and read through plain
 * accessors.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class FaillistBean implements Serializable {


    private static final long serialVersionUID = -4365218769416477449L;
    /**
     * The counts are ints that default to 0, and nothing here checks that the per-level counts add
     * up to the total.
     */
    private int total;//	总评论数
    private int with_img_count;//	带图片的评论数
    private int great_count;//	好评数
    private int general_count;//	中评数
    private int bad_count;//	差评数
    /**
     * Stored as display text such as "95%". Nothing here derives it from great_count and total or
     * checks it against them.
     */
    private String positive_rate;//	好评率,直接输出好评率，如95% ，而不是0.95
    private String comment_tip;// String 标签 例如"50人赞了"

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWith_img_count() {
        return with_img_count;
    }

    public void setWith_img_count(int with_img_count) {
        this.with_img_count = with_img_count;
    }

    public int getGreat_count() {
        return great_count;
    }

    public void setGreat_count(int great_count) {
        this.great_count = great_count;
    }

    public int getGeneral_count() {
        return general_count;
    }

    public void setGeneral_count(int general_count) {
        this.general_count = general_count;
    }

    public int getBad_count() {
        return bad_count;
    }

    public void setBad_count(int bad_count) {
        this.bad_count = bad_count;
    }

    public String getPositive_rate() {
        return positive_rate;
    }

    public void setPositive_rate(String positive_rate) {
        this.positive_rate = positive_rate;
    }

    public String getComment_tip() {
        return comment_tip;
    }

    public void setComment_tip(String comment_tip) {
        this.comment_tip = comment_tip;
    }
}
