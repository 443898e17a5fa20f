/*
 * Builds a short preview string for a Tencent IM message, chosen by the type of its first element.
 * Text and face messages are joined from all their elements, group tips describe the first
 * group-info change, and custom messages decode a payload type code. Image, sound, video, file,
 * UGC and system types map to localized string resources, and anything unmatched falls back to a
 * fixed text. All localized text comes from the application context, so `BaseApplication` must be
 * initialised before any call.
 */
package com.priletor.imgroupchat.groupchat.helper;

import com.priletor.basebusiness.util.ParamsCodec;
import com.priletor.core.BaseApplication;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.domain.BaseCustomData;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.LogUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

public class MessageSummary {

    /**
     * Log tag used when a custom payload cannot be read.
     */
    private static String tag = MessageSummary.class.getSimpleName();

    /**
     * Only static helpers exist here, so the private constructor blocks instances.
     */
    private MessageSummary() {
    }

    public static String summarize(TIMMessage message) {
        String text;

        // The branch depends only on element 0, so a message whose first element is, say, an image
        // summarizes as an image even if later elements are text.
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                // Both text and face use the same path, which concatenates every text and face
                // element rather than just the first.
                text = extractText(message);
                break;
            case Image:
                text = BaseApplication.getAppContext().getString(R.string.summary_image);
                break;
            case Sound:
                text = BaseApplication.getAppContext().getString(R.string.summary_voice);
                break;
            case Video:
                text = BaseApplication.getAppContext().getString(R.string.summary_video);
                break;
            case GroupSystem:
            case SNSTips:
            case ProfileTips: {
                text = BaseApplication.getAppContext().getString(R.string.summary_sys);
                break;
            }
            case GroupTips: {
                if (message== null) {
                    text = BaseApplication.getAppContext().getString(R.string.summary_sys);
                } else {
                    // Only the first element is passed on, and `summarizeElement` re-checks that
                    // it really is a group-tips element.
                    text = summarizeElement(message.getElement(0));
                }
                break;
            }
            case File:
                text = BaseApplication.getAppContext().getString(R.string.summary_file);
                break;
            case Custom:
                text = summarizeCustom(message);
                break;
            case UGC:
                text = BaseApplication.getAppContext().getString(R.string.summary_video);
                break;
            default:
                text = "收到一条新消息";
        }
        return text;
    }

    /**
     * Accepts any element. Null or non-tips input gives the generic system summary, and tips with
     * no group-info list give the generic change summary. Otherwise only the first info entry
     * decides the text. For example, a `ModifyName` tip for group "Team" yields 管理员修改群名为“Team”.
     */
    public static String summarizeElement(TIMElem tipsElement) {
        String text;
        if (tipsElement == null || !(tipsElement instanceof TIMGroupTipsElem)) {
            text = BaseApplication.getAppContext().getString(R.string.summary_sys);
        } else {
            TIMGroupTipsElem groupTips = (TIMGroupTipsElem) tipsElement;
            if (groupTips == null || CollectionUtils.isEmpty(groupTips.getGroupInfoList())) {
                text = BaseApplication.getAppContext().getString(R.string.summary_group_info_change);
            } else {
                // Later entries in the info list are ignored even when one tip carries several
                // changes.
                TIMGroupTipsElemGroupInfo info = groupTips.getGroupInfoList().get(0);
                if (info != null && info.getType() != null) {
                    switch (info.getType()) {
                        case ModifyName: {
                            String groupName = "“" + groupTips.getGroupName() + "”";
                            text = "管理员" + "修改群名为" + groupName;
                            break;
                        }
                        case ModifyFaceUrl: {
                            text = "管理员" + "修改了群头像";
                            break;
                        }
                        default: {
                            text = BaseApplication.getAppContext().getString(R.string.summary_group_info_change);
                        }
                    }
                } else {
                    text = BaseApplication.getAppContext().getString(R.string.summary_group_info_change);
                }
            }
        }
        return text;
    }

    /**
     * Reads element 0 as a custom element, decodes its bytes as UTF-8, and parses them with
     * `ParamsCodec` into `BaseCustomData`. Any failure is caught and logged: a cast error, an
     * encoding error, a parse error, or a null result. The method then returns the fixed fallback
     * text, so the caller never sees an exception.
     */
    private static String summarizeCustom(TIMMessage message) {
        TIMCustomElem element;
        try {
            element = (TIMCustomElem) message.getElement(0);
            BaseCustomData customData = ParamsCodec.decode(new String(element.getData(), "UTF-8"), BaseCustomData.class);
            // Codes 1, 4, 2 and 3 map to image, voice, video and file. Codes 519001–519003 and
            // 519005 all map to `summary_train`, 519004 maps to `summary_sign`, and any other code
            // reaches the fallback.
            if (customData.getType() == 1) {
                return BaseApplication.getAppContext().getString(R.string.summary_image);
            } else if (customData.getType() == 4) {
                return BaseApplication.getAppContext().getString(R.string.summary_voice);

            } else if (customData.getType() == 2) {
                return BaseApplication.getAppContext().getString(R.string.summary_video);

            } else if (customData.getType() == 3) {
                return BaseApplication.getAppContext().getString(R.string.summary_file);

            } else if (customData.getType() == 519001) {
                return BaseApplication.getAppContext().getString(R.string.summary_train);

            } else if (customData.getType() == 519002) {
                return BaseApplication.getAppContext().getString(R.string.summary_train);

            } else if (customData.getType() == 519003) {
                return BaseApplication.getAppContext().getString(R.string.summary_train);

            } else if (customData.getType() == 519004) {
                return BaseApplication.getAppContext().getString(R.string.summary_sign);

            } else if (customData.getType() == 519005) {
                return BaseApplication.getAppContext().getString(R.string.summary_train);

            }
        } catch (Exception e) {
            LogUtils.error(tag, "processs custom message exception:" + e.getMessage());
        }

        return "收到一条新消息";
    }

    /**
     * Walks every element in order, appending the text of text elements and the UTF-8 decoded data
     * of face elements, and skips all other types. For example, [Text "hi", Face with bytes of
     * "[smile]", Image] gives "hi[smile]", and a message with no text or face elements gives "".
     */
    public static String extractText(TIMMessage message) {
        StringBuilder stringBuilder = new StringBuilder();
        byte[] faceData;
        for (int index = 0; index < message.getElementCount(); ++index) {
            TIMElem elem = message.getElement(index);
            switch (elem.getType()) {
                case Text:
                    stringBuilder.append(((TIMTextElem) message.getElement(index)).getText());
                    break;
                case Face:
                    faceData = ((TIMFaceElem) message.getElement(index)).getData();
                    // A face element with null data contributes nothing instead of failing.
                    if (faceData != null) {
                        stringBuilder.append(new String(faceData, Charset.forName("UTF-8")));
                    }
                    break;
                default:
                    break;
            }
        }
        return stringBuilder.toString();
    }
}
