/*
 * Models a response whose data holds a string-to-string upload map, with isDataLegal checking that
 * the data and its map are present.
 */
package com.calravo.imlib.core.bean;

import java.io.Serializable;
import java.util.Map;

public class FileUploadParamResponse extends BaseResponse<FileUploadParamResponse.FileUploadParamData> {

    private static final long serialVersionUID = -807918859144868738L;

    public boolean isDataLegal() {
        // Only nullness is checked, so an empty map still counts as legal.
        if (getData() != null && getData().getUploadModel() != null ) {
            return true;
        } else {
            return false;
        }
    }

    public class FileUploadParamData implements Serializable {

        private static final long serialVersionUID = -5354061277791554804L;
        private Map<String, String> uploadModel;

        /**
         * @return the uploadModel
         */
        public Map<String, String> getUploadModel() {
            return uploadModel;
        }

        /**
         * @param uploadModel the uploadModel to set
         */
        public void setUploadModel(Map<String, String> uploadModel) {
            this.uploadModel = uploadModel;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            // Prints the map through its own toString, so every key and value appears.
            return "FileUploadParamData{" +
                    "uploadModel=" + uploadModel +
                    '}';
        }
    }
}
