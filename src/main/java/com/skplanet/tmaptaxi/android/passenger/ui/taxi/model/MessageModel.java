/*
 * Represents one chat message, sent or received, with its text, its creation time preformatted as
 * a clock string, and a read flag. The read flag starts false and can only be set.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.taxi.model;

import com.skt.tts.commonlib.util.DateUtils;

public class MessageModel {
    private final String className = getClass().getSimpleName();
    private long createTime;
    private boolean isRead;
    private final String message;
    private String timeString;
    private final Type type;

    public enum Type {
        SENT_MESSAGE,
        RECEIVED_MESSAGE
    }

    public MessageModel(Type type, String message, long createTime) {
        this.type = type;
        this.message = message;
        setCreateTime(createTime);
        this.isRead = false;
    }

    private void setCreateTime(long createTime) {
        this.createTime = createTime;
        // The a marker comes first in the pattern. An English AM or PM marker is swapped for its
        // Korean equivalent; markers in any other form are left as they are.
        this.timeString = DateUtils.formatMillis(createTime, "a hh:mm");
        if (this.timeString.contains("AM")) {
            this.timeString = this.timeString.replaceFirst("AM", "오전");
        } else if (this.timeString.contains("PM")) {
            this.timeString = this.timeString.replaceFirst("PM", "오후");
        }
    }

    public Type getType() {
        return this.type;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTimeString() {
        return this.timeString;
    }

    /**
     * True when next is null or has the other type.
     */
    public boolean isDifferentFromBoth(MessageModel previous, MessageModel next) {
        return !isSameType(next);
    }

    public boolean isSameType(MessageModel messageModel) {
        // A null message never matches, so the result is false for null.
        return messageModel != null && getType().equals(messageModel.getType());
    }

    public void markAsRead() {
        // Once set, the flag cannot be cleared.
        this.isRead = true;
    }

    public boolean isRead() {
        return this.isRead;
    }

    @Override
    public String toString() {
        return "MessageModel{, mType=" + this.type + ", mMessage='" + this.message + '\'' + ", mCreateTime=" + this.createTime + ", mTimeString='" + this.timeString + '\'' + ", mIsRead='" + this.isRead + '\'' + '}';
    }
}
