/*
 * Describes one page of a course: its identity, cover, type and subtype codes, navigation flags,
 * answering data, video type and three nested parameter objects, all mapped from JSON by Gson and
 * parcelled. ShowParam carries a question, a list of ChoiceItem options and the answer list;
 * AddressParam holds a url and a share url; ResultParam holds a score. The outer writeToParcel
 * nests each parameter object with writeParcelable, and the parcel constructor reads them back
 * through each class's own loader in the same order. The outer class and every nested class must
 * therefore each keep matching write and read orders.
 */
package com.melnelio.dwjx.server.bean.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CoursePageBean implements Parcelable{
    /** 默认视频  */
    public static final int TYPE_VIDEO = 1;
    /**
     * Values 1 and 2 each have two names here (TYPE_VIDEO and TYPE_DETAULT_VIDEO are 1,
     * TYPE_INTRODUCTION_VIDEO and TYPE_GAME are 2). A switch on type therefore cannot use both
     * names of a pair as separate cases, because Java rejects duplicate case labels.
     */
    public static final int TYPE_DETAULT_VIDEO = 1;
    /** 互动类 */
    public static final int TYPE_MUTUAL = 3;
    /** 介绍视频 */
    public static final int TYPE_INTRODUCTION_VIDEO = 2;
    /** 游戏 */
    public static final int TYPE_GAME = 2;
    /** 资讯 */
    public static final int TYPE_INFORMATION = 4;

    /** 模板一 */
    public static final int SUB_TYPE_TEMPLATE_1 = 1;
    /** 模板二 */
    public static final int SUB_TYPE_TEMPLATE_2 = 2;

    private long id;
    @SerializedName("coverimg")
    private String coverImg;
    private String name;
    private int type;
    @SerializedName("subtype")
    private int subType;
    /**
     * addressParam, showParam and resultParam stay null when the JSON omits them; writeParcelable
     * writes a null marker for them, and readParcelable returns null.
     */
    @SerializedName("address_param")
    private AddressParam addressParam;
    @SerializedName("show_param")
    private ShowParam showParam;
    @SerializedName("result_param")
    private ResultParam resultParam;
    /**
     * needNext and needBack are int flags taken from "neednext" and "needback"; their values are
     * not interpreted in this class.
     */
    @SerializedName("neednext")
    private int needNext;
    @SerializedName("needback")
    private int needBack;
    @SerializedName("answering_url")
    private String answeringUrl;
    @SerializedName("answering_questions")
    private String answeringQuestions;
    /**
     * videoType is written and read last in the outer parcel format.
     */
    @SerializedName("videotype")
    private int videoType;
    

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public AddressParam getAddressParam() {
        return addressParam;
    }

    public void setAddressParam(AddressParam addressParam) {
        this.addressParam = addressParam;
    }

    public ShowParam getShowParam() {
        return showParam;
    }

    public void setShowParam(ShowParam showParam) {
        this.showParam = showParam;
    }

    public ResultParam getResultParam() {
        return resultParam;
    }

    public void setResultParam(ResultParam resultParam) {
        this.resultParam = resultParam;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNeedNext() {
        return needNext;
    }

    public void setNeedNext(int needNext) {
        this.needNext = needNext;
    }

    public int getNeedBack() {
        return needBack;
    }

    public void setNeedBack(int needBack) {
        this.needBack = needBack;
    }

    public String getAnsweringUrl() {
        return answeringUrl;
    }

    public void setAnsweringUrl(String answeringUrl) {
        this.answeringUrl = answeringUrl;
    }

    public String getAnsweringQuestions() {
        return answeringQuestions;
    }

    public void setAnsweringQuestions(String answeringQuestions) {
        this.answeringQuestions = answeringQuestions;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested objects sit in the middle of the stream, between subType and needNext, so
        // their own write and read orders must agree or every later outer field is misread.
        dest.writeLong(this.id);
        dest.writeString(this.coverImg);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        dest.writeParcelable(this.addressParam, flags);
        dest.writeParcelable(this.showParam, flags);
        dest.writeParcelable(this.resultParam, flags);
        dest.writeInt(this.needNext);
        dest.writeInt(this.needBack);
        dest.writeString(this.answeringUrl);
        dest.writeString(this.answeringQuestions);
        dest.writeInt(this.videoType);
    }

    public CoursePageBean() {
    }

    protected CoursePageBean(Parcel in) {
        this.id = in.readLong();
        this.coverImg = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.subType = in.readInt();
        // Each nested object is rebuilt through its own class loader and CREATOR, following
        // writeToParcel's order exactly.
        this.addressParam = in.readParcelable(AddressParam.class.getClassLoader());
        this.showParam = in.readParcelable(ShowParam.class.getClassLoader());
        this.resultParam = in.readParcelable(ResultParam.class.getClassLoader());
        this.needNext = in.readInt();
        this.needBack = in.readInt();
        this.answeringUrl = in.readString();
        this.answeringQuestions = in.readString();
        this.videoType = in.readInt();
    }

    public static final Parcelable.Creator<CoursePageBean> CREATOR = new Parcelable.Creator<CoursePageBean>() {
        public CoursePageBean createFromParcel(Parcel source) {
            return new CoursePageBean(source);
        }

        public CoursePageBean[] newArray(int size) {
            return new CoursePageBean[size];
        }
    };


    /**
     * Holds a page's display settings: retry, answer type and selection type as ints, a question,
     * the choices from "choic_data", the answer list and a background image URL.
     */
    public static class ShowParam implements Parcelable{
        public int retry;
        @SerializedName("answer_type")
        public int answerType;
        @SerializedName("select_type")
        public int selectType;
        public Question question;
        /**
         * The key is spelled "choic_data" as given; changing the annotation value would stop Gson
         * from filling choiceDatas.
         */
        @SerializedName("choic_data")
        public List<ChoiceItem> choiceDatas;
        /**
         * answer is a List<Integer>, written untyped with writeList, so each element passes
         * through the parcel as a boxed Integer.
         */
        public List<Integer> answer;
        @SerializedName("bg_url")
        public String bgUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.retry);
            dest.writeInt(this.answerType);
            dest.writeInt(this.selectType);
            dest.writeParcelable(this.question, flags);
            // writeTypedList writes each ChoiceItem without its class name, and
            // createTypedArrayList rebuilds them through ChoiceItem.CREATOR, so the two calls must
            // stay paired; a null list is read back as null.
            dest.writeTypedList(choiceDatas);
            dest.writeList(this.answer);
            dest.writeString(this.bgUrl);
        }

        public ShowParam() {
        }

        protected ShowParam(Parcel in) {
            this.retry = in.readInt();
            this.answerType = in.readInt();
            this.selectType = in.readInt();
            this.question = in.readParcelable(Question.class.getClassLoader());
            this.choiceDatas = in.createTypedArrayList(ChoiceItem.CREATOR);
            // Unlike choiceDatas, answer is never null after unparceling: a null list written by
            // writeList comes back as an empty list.
            this.answer = new ArrayList<Integer>();
            in.readList(this.answer, Integer.class.getClassLoader());
            this.bgUrl = in.readString();
        }

        public static final Parcelable.Creator<ShowParam> CREATOR = new Parcelable.Creator<ShowParam>() {
            public ShowParam createFromParcel(Parcel source) {
                return new ShowParam(source);
            }

            public ShowParam[] newArray(int size) {
                return new ShowParam[size];
            }
        };
    }

    public static class ChoiceItem implements Parcelable{
        public String text;
        /**
         * "img_url" and "audio_url" map to camelCase fields, while text keeps its own name.
         */
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("audio_url")
        public String audioUrl;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.imgUrl);
            dest.writeString(this.audioUrl);
        }

        public ChoiceItem() {
        }

        protected ChoiceItem(Parcel in) {
            this.text = in.readString();
            this.imgUrl = in.readString();
            this.audioUrl = in.readString();
        }

        public static final Parcelable.Creator<ChoiceItem> CREATOR = new Parcelable.Creator<ChoiceItem>() {
            public ChoiceItem createFromParcel(Parcel source) {
                return new ChoiceItem(source);
            }

            public ChoiceItem[] newArray(int size) {
                return new ChoiceItem[size];
            }
        };
    }

    /**
     * Has the same three fields, JSON keys and parcel layout as ChoiceItem, but is a separate
     * class with its own CREATOR, so the two cannot be swapped in typed parcel calls.
     */
    public static class Question implements Parcelable{
        public String text;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("audio_url")
        public String audioUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.imgUrl);
            dest.writeString(this.audioUrl);
        }

        public Question() {
        }

        protected Question(Parcel in) {
            this.text = in.readString();
            this.imgUrl = in.readString();
            this.audioUrl = in.readString();
        }

        public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
            public Question createFromParcel(Parcel source) {
                return new Question(source);
            }

            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }

    /**
     * Besides the parcel constructor, it has a score constructor and an empty one; the empty
     * constructor leaves score at 0.
     */
    public static class ResultParam implements Parcelable{
        public int score;

        public ResultParam(int score) {
            this.score = score;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.score);
        }

        public ResultParam() {
        }

        protected ResultParam(Parcel in) {
            this.score = in.readInt();
        }

        public static final Parcelable.Creator<ResultParam> CREATOR = new Parcelable.Creator<ResultParam>() {
            public ResultParam createFromParcel(Parcel source) {
                return new ResultParam(source);
            }

            public ResultParam[] newArray(int size) {
                return new ResultParam[size];
            }
        };
    }

    /**
     * Holds a page's url and a second url read from the "share_url" key; both are parcelled as
     * strings in that order.
     */
    public static class AddressParam implements Parcelable{
        public String url;
        @SerializedName("share_url")
        public String shareUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.shareUrl);
        }

        public AddressParam() {
        }

        protected AddressParam(Parcel in) {
            this.url = in.readString();
            this.shareUrl = in.readString();
        }

        public static final Parcelable.Creator<AddressParam> CREATOR = new Parcelable.Creator<AddressParam>() {
            public AddressParam createFromParcel(Parcel source) {
                return new AddressParam(source);
            }

            public AddressParam[] newArray(int size) {
                return new AddressParam[size];
            }
        };
    }
}
