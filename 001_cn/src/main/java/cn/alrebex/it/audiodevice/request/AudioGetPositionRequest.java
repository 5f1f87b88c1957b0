/*
 * Asks for the current playback position; the request declares no fields of its own, and
 * QueryAction pairs the position command with an AudioGetPositionResponse and leaves the node id
 * null.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.AudioGetPositionResponse;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AudioGetPositionRequest extends AudioRemoteBaseRequest implements IGetMethod {
    
    @Override
    public String getRequestMethod() {
        return null;
    }
    
    public static class QueryAction extends AsyncQuery<AudioGetPositionRequest, AudioGetPositionResponse> {
        
        /**
         * Static and not final, so assigning it changes the command for every QueryAction of this
         * type at once.
         */
        public static String method = "cmd_music_get_position";
        
        @Override
        protected String getMethod() {
            return method;
        }
        
        
        @Override
        protected String getNodeId() {
            return null;
        }
        
    }
}
