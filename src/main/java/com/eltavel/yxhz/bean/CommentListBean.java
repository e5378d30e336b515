/*
 * Extends ContentBean, so paging stops once end is 1. Each DataBean holds one comment's author,
 * text, counts and the viewer's like flag. Replies nest as further DataBean objects in reply_list.
 */
package com.eltavel.yxhz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments on a game; each comment carries its replies in reply_list.
 */
public class CommentListBean extends ContentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a comment can be written whole through Java serialization. Its reply_list
     * holds the same class, so the nested replies serialize as well.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String userid;
        private String username;
        private String avatar;
        private String content;
        private String created_at;
        /**
         * like_num and comment_num arrive as strings, so a caller that adds to them must parse
         * them first.
         */
        private String like_num;
        private String comment_num;
        private boolean like;          //当前用户是否已点赞
        /**
         * Replies reuse DataBean, so each one has the same fields and could itself hold replies.
         * The field has no default, so it stays null unless filled.
         */
        private List<DataBean> reply_list;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public boolean isLike() {
            return like;
        }

        public List<DataBean> getReply_list() {
            return reply_list;
        }
    }
}
