/*
 * A serializable summary of product comments: a total count and a list of comment entries. Each
 * entry holds an author nick name, a head image reference and the comment text.
 */
package com.priletor.microshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * Comment summary shown on the goods tab: the total count and the leading comments.
 */
public class BestCommentBean implements Serializable {

    private static final long serialVersionUID = 8871760541370092125L;

    /**
     * The total is independent of the list, so it can be larger than comment_list.size().
     */
    private int total_num;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<CommentListBean> comment_list;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * A single comment entry. All three fields are strings kept as received and may be null.
     */
    public static class CommentListBean implements Serializable {

        private static final long serialVersionUID = -1102456393420785346L;

        private String nick_name;
        private String head_img;
        private String content;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
