/*
 * Turns an AI generation task's timing fields into whole minutes left to wait, and maps the task's
 * kind to editor and gallery-editor codes. Each call reads the detail afresh and nothing is kept
 * between calls.
 */
package com.caldebex.fotor.tools.business;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;
import kotlin.jvm.internal.Intrinsics;

public final class AigcUtils {

    public static final AigcUtils INSTANCE = new AigcUtils();

    private AigcUtils() {
    }

    /**
     * Gives the remaining wait in milliseconds. It adds the time already spent on the server
     * (serverTime minus createTime) to the local time passed since localUpdateTime, and takes that
     * sum off waitTime. For example, waitTime 300000 with 60000 spent on the server and 30000
     * locally gives 210000. The result can be negative.
     */
    private final long getDelayTime(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        Long createTime = aiGeneratorCreativeDetail.getCreateTime();
        if (createTime == null || createTime.longValue() <= 0) {
            return aiGeneratorCreativeDetail.getWaitTime();
        }
        long waitTime = aiGeneratorCreativeDetail.getWaitTime();
        long serverTime = aiGeneratorCreativeDetail.getServerTime();
        Long createTime2 = aiGeneratorCreativeDetail.getCreateTime();
        long longValue = (serverTime - (createTime2 != null ? createTime2.longValue() : 0L)) + (System.currentTimeMillis() - aiGeneratorCreativeDetail.getLocalUpdateTime());
        return waitTime - longValue;
    }

    public final int gengeraWaitTimeMins(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        Intrinsics.checkNotNullParameter(aiGeneratorCreativeDetail, "aiGeneratorDetail");
        long delayTime = getDelayTime(aiGeneratorCreativeDetail);
        // Rounds up to whole minutes and never reports less than 1: 210000 ms is 3.5 minutes, so
        // 4, and a zero or overdue delay gives 1.
        int ceil = (int) (Math.ceil(((float) delayTime) / 60000.0f));
        return ceil < 1 ? 1 : ceil;
    }

    /**
     * The flags are tested in a fixed order, so a detail that matches more than one gets the first
     * code; null or no match gives -1.
     */
    public final int getEditorFromType(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isTextToImgType()) {
            return 3;
        }
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isAiSketch()) {
            return 7;
        }
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isAiImg2Img()) {
            return 5;
        }
        return (aiGeneratorCreativeDetail == null || !aiGeneratorCreativeDetail.isAiFaceSwap()) ? -1 : 9;
    }

    /**
     * Uses the same test order as getEditorFromType, and each code is one higher than the matching
     * editor code.
     */
    public final int getGalleryEditorFromType(AiGeneratorCreativeDetail aiGeneratorCreativeDetail) {
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isTextToImgType()) {
            return 4;
        }
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isAiSketch()) {
            return 8;
        }
        if (aiGeneratorCreativeDetail != null && aiGeneratorCreativeDetail.isAiImg2Img()) {
            return 6;
        }
        return (aiGeneratorCreativeDetail == null || !aiGeneratorCreativeDetail.isAiFaceSwap()) ? -1 : 10;
    }
}
