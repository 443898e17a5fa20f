/*
 * Carries the upload parameters returned by the IM service: the target URL, the multipart field
 * name for the file and extra form fields, all read by FileUploader.uploadFile. Paging is switched
 * off, since hasNextPage is always false and getNext_query always returns null, so this data never
 * offers a next page.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.priletor.basebusiness.domain.base.NextPageable;

import java.io.Serializable;
import java.util.Map;

public class UploadFileInfoData implements NextPageable, Serializable {
    private static final long serialVersionUID = 9027570903620188656L;

    private String uploadUrl;

    private String formFileName;

    /**
     * Each entry is copied into the upload request's form parameters.
     */
    private Map<String, String> formParams;

    @Override
    public boolean hasNextPage() {
        return false;
    }


    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getFormFileName() {
        return formFileName;
    }

    public void setFormFileName(String formFileName) {
        this.formFileName = formFileName;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public void setFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
    }

    @Override
    public String toString() {
        return "UploadFileInfoData{" +
                "uploadUrl='" + uploadUrl + '\'' +
                ", formFileName='" + formFileName + '\'' +
                ", formParams=" + formParams +
                '}';
    }
}
