/*
 * Message carrying a rating score and session id on top of text. createContent stores the score as
 * JSON in the extra and writes the type, text, extra and session id into the content JSON.
 * parseContent reverses this: it takes the session id from the content and the score from the
 * extra.
 */
package com.calravo.imlib.core.message;

import com.calravo.core.utils.json.JsonUtils;

import java.io.Serializable;

public class MarkCustomerMessage extends TextMessage {
    private int score;
    private String sessionId;

    /**
     * Overwrites the extra with the current score before serialising, so any earlier extra is
     * replaced; an unset score is written as 0.
     */
    @Override
    public String createContent() {
        ScoreInfo scoreInfo = new ScoreInfo();
        scoreInfo.setScore(score);
        setExtra(JsonUtils.toJson(scoreInfo));
        JSONContent jsonContent = new JSONContent();
        jsonContent.setType(type().getValue());
        jsonContent.setContent(getText());
        jsonContent.setExtra(getExtra());
        jsonContent.setSessionId(sessionId);
        return JsonUtils.toJson(jsonContent);
    }

    /**
     * If the extra does not parse to a ScoreInfo, score keeps its previous value.
     */
    @Override
    public JSONContent parseContent() {
        JSONContent jsonContent = super.parseContent();
        sessionId = jsonContent.getSessionId();
        ScoreInfo scoreInfo = JsonUtils.fromJson(getExtra(), ScoreInfo.class);
        if (scoreInfo != null) {
            score = scoreInfo.getScore();
        }
        return jsonContent;
    }

    @Override
    public Type type() {
        return Type.MARK_CUSTOMER;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    public static class ScoreInfo implements Serializable {

        private static final long serialVersionUID = 4757233424770897005L;
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
