/*
 * Holds the safety message, its URL and alight message from a response and formats the message
 * text for display. onResult stores the three fields and notifies the presenter only for a valid
 * response. getMessageText joins the pieces built by splitMessage, which cuts the message into
 * chunks of at most 70 characters and then adds a formatted URL line. hasMessage is true when any
 * of the three fields is non-empty.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.framework.channel.safetymessage;

import android.content.Context;
import android.text.TextUtils;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.application.TaxiPassengerApplication;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.common.ResponseDto;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SafetyMessageData;
import com.skt.tts.commonlib.pattern.ResultConsumer;
import com.skt.tts.commonlib.pattern.IPresenter;

import java.util.ArrayList;

public class SafetyMessageModel extends ResultConsumer<ResponseDto<SafetyMessageData>> {

    private Context context;

    private String url;
    private String message;
    private String alightMessage;

    public SafetyMessageModel(IPresenter presenter) {
        super(presenter);
        context = TaxiPassengerApplication.getAppInstance();
    }

    @Override
    public void onResult(ResponseDto<SafetyMessageData> entityResponseDto) {
        // An invalid response keeps the earlier values and sends no change notification.
        if (entityResponseDto.isValid()) {
            url = entityResponseDto.getData().getUrl();
            message = entityResponseDto.getData().getMessage();
            alightMessage = entityResponseDto.getData().getAlightMessage();

            notifyChanged();
        }
    }

    public boolean hasMessage() {
        // This can be true while getMessageText returns an empty string, for example when only url
        // is set, because the text is built from message alone.
        return !TextUtils.isEmpty(message) || !TextUtils.isEmpty(url) || !TextUtils.isEmpty(alightMessage);
    }

    public String getMessageText() {
        ArrayList<String> messageList = splitMessage();
        String stringLine = "";
        for(int i = 0; i < messageList.size(); i ++){
            // Every entry after the first gets a newline before it, so each chunk is on its own line.
            if(i > 0) stringLine += "\n";
            stringLine += messageList.get(i);
        }
        return stringLine;
    }

    // 메시지를 70자 단위로 나누고 URL 줄을 덧붙인다
    private ArrayList<String> splitMessage() {
        ArrayList<String> returnList = new ArrayList<>();
        // With no message the list is empty, so getMessageText returns "" and the URL is not
        // added.
        if(TextUtils.isEmpty(message)){
           return  returnList;
        }
        else{
            final int MAX_LENGTH_LINE = 70;
            int start = 0;
            int end;
            // The last chunk keeps the remainder. Example: a 150-character message gives chunks of
            // 70, 70 and 10 characters.
            while(start < message.length()){
                end = start + MAX_LENGTH_LINE;
                if(end > message.length())  end =  message.length();

                String str = message.substring(start, end);
                returnList.add(str);
                start += MAX_LENGTH_LINE;
            }

            String str = context.getString(R.string.safety_ride_url_format);
            // The leading "\n" keeps the URL on its own line even when it is merged into the last
            // chunk.
            String url_str = "\n" + String.format(str,url);

            String lastLine = returnList.get(returnList.size()-1);
            // Example: a 10-character last chunk plus a 41-character url_str is 51, which is under
            // 70, so they merge. A full 70-character chunk never merges, so the URL becomes its
            // own entry.
            if(lastLine.length()+ url_str.length() < MAX_LENGTH_LINE){
                returnList.remove(returnList.size()-1);
                lastLine +=  url_str;
                returnList.add(lastLine);
            }else{
                // This separate URL line has no leading "\n"; getMessageText adds one because it
                // is not the first entry.
                returnList.add(String.format(str, url));
            }
        }
        return returnList;
    }

}
