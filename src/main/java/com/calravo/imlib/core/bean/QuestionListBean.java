/*
 * Models a status/info/data response and makes all three levels Parcelable; the data holds two
 * flags and a list of question entries, each an id and question text. Each class writes its fields
 * straight to the Parcel, and its protected constructor reads them back in the same order. The
 * CREATOR fields drive that reconstruction, and DataBean rebuilds its list items through
 * QuestionList.CREATOR. The toString methods nest, so printing the top object prints the whole
 * tree.
 */
package com.calravo.imlib.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListBean implements Parcelable {

    /**
     * status : 0
     * info : Success
     * data : {"isUseRobot":false,"isExistSession":false,"questionList":[{"id":"1","question":"我要退货！"},{"id":"2","question":"1.5小时后怎么还没有回复"},{"id":"3","question":"售后找哪个人？"}]}
     */

    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is status, info, data; the Parcel constructor reads them in exactly this
        // order.
        dest.writeInt(this.status);
        dest.writeString(this.info);
        // writeParcelable records the class name before the contents and accepts null, so a
        // missing data object round-trips as null.
        dest.writeParcelable(this.data, flags);
    }

    public QuestionListBean() {
    }

    protected QuestionListBean(Parcel in) {
        this.status = in.readInt();
        this.info = in.readString();
        // DataBean's class loader is needed to resolve the class name that writeParcelable wrote.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<QuestionListBean> CREATOR = new Parcelable.Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };

    @Override
    public String toString() {
        return "QuestionListBean{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, unlike the response beans' inner classes, so it can be created and unparceled
     * without an outer instance.
     */
    public static class DataBean implements Parcelable {
        /**
         * isUseRobot : false
         * isExistSession : false
         * questionList : [{"id":"1","question":"我要退货！"},{"id":"2","question":"1.5小时后怎么还没有回复"},{"id":"3","question":"售后找哪个人？"}]
         */

        private boolean isUseRobot;
        private boolean isExistSession;


        private List<QuestionList> questionList;

        /**
         * The accessor name repeats the is prefix because the field itself is named isUseRobot.
         */
        public boolean isIsUseRobot() {
            return isUseRobot;
        }

        public void setIsUseRobot(boolean isUseRobot) {
            this.isUseRobot = isUseRobot;
        }

        public boolean isIsExistSession() {
            return isExistSession;
        }

        public void setIsExistSession(boolean isExistSession) {
            this.isExistSession = isExistSession;
        }

        public List<QuestionList> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionList> questionList) {
            this.questionList = questionList;
        }

        public static class QuestionList implements Parcelable {
            /**
             * id : 1
             * question : 我要退货！
             */

            private String id;
            private String question;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Strings are written id then question, and the Parcel constructor reads them in
                // the same order; either may be null.
                dest.writeString(this.id);
                dest.writeString(this.question);
            }

            public QuestionList() {
            }

            protected QuestionList(Parcel in) {
                this.id = in.readString();
                this.question = in.readString();
            }

            /**
             * Required by Parcelable, and also used by DataBean to rebuild its list elements.
             */
            public static final Parcelable.Creator<QuestionList> CREATOR = new Parcelable.Creator<QuestionList>() {
                @Override
                public QuestionList createFromParcel(Parcel source) {
                    return new QuestionList(source);
                }

                @Override
                public QuestionList[] newArray(int size) {
                    return new QuestionList[size];
                }
            };

            @Override
            public String toString() {
                return "QuestionList{" +
                        "id='" + id + '\'' +
                        ", question='" + question + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "isUseRobot=" + isUseRobot +
                    ", isExistSession=" + isExistSession +
                    ", questionList=" + questionList +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans go out as one byte each, 1 for true and 0 for false; the constructor treats
            // any non-zero byte as true.
            dest.writeByte(this.isUseRobot ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isExistSession ? (byte) 1 : (byte) 0);
            // writeTypedList stores the element count and then each element's fields, without
            // class names. A null list is written as a count of -1 and read back as null.
            dest.writeTypedList(this.questionList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.isUseRobot = in.readByte() != 0;
            this.isExistSession = in.readByte() != 0;
            // Uses QuestionList.CREATOR directly, so every element is rebuilt as a QuestionList;
            // this read must stay after the two flag bytes.
            this.questionList = in.createTypedArrayList(QuestionList.CREATOR);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
