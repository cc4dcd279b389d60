/*
 * Static builders for the editor's endpoint URLs: each method pairs a fixed path with a host from
 * WebUrls or, for trail resources, EditorApiUrls, and EditorApiRequests calls them as it issues
 * each request. The resource-sign and project-create paths go through buildUrl with false as the
 * third argument; the rest go through buildEnvUrl.
 */
package com.caldebex.fotorsdk.editor.api;

import com.caldebex.fotorsdk.api.ApiUrls;
import com.caldebex.fotorsdk.api.WebUrls;

/**
 * Desc: api路径
 *
 */
public class EditorApiEndpoints extends ApiUrls {


    /**
     * 上传资源签名
     */
    public static String getResourceSignUrl() {
        String path = "api/editor/resource/sign/v3";
        return buildUrl(WebUrls.getWwwUrl(), path, false);
    }

    /**
     * 创建 编辑项目
     */
    public static String getProjectCreateUrl() {
        String path = "api/editor/project/create";
        return buildUrl(WebUrls.getWwwUrl(), path, false);
    }



    /**
     * 移除到回收站
     */
    public static String getRemoveFolderToTrashUrl() {
        return buildEnvUrl(WebUrls.getWwwUrl(), "/api/app/project/removeFolderToTrash");
    }



    /**
     * 获取网络素材信息接口
     */
    public static String getFetchNewResourcesUrl() {
        return buildEnvUrl(WebUrls.getStoreUrl(), "fetchNewResources");
    }

    /**
     * 使用配方获取对应的code
     */
    public static String getFormulaCodeUrl() {
        return buildEnvUrl(WebUrls.getStoreUrl(), "api/formula/code");
    }

    /**
     * 使用code获取对应的配方的json
     */
    public static String getFormulaUrl() {
        return buildEnvUrl(WebUrls.getStoreUrl(), "api/formula");
    }


    /**
     * 获取特效分类信息
     */
    public static String getEffectCategoryUrl() {
        return buildEnvUrl(WebUrls.getStoreUrl(), "fetchEffectCategoryInfo");
    }


    /**
     * Base URL for trail resources on the contest domain; fetchTrailResource appends
     * "/<resourceId>/<type name>" to it.
     */
    public static String getTrailResourceUrl() {
        return buildEnvUrl(EditorApiUrls.getContestUrl2(),"resource/trail");
    }

}
