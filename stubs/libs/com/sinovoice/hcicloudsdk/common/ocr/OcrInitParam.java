/*
 * Stand-in for the card OCR SDK (native recognition engine and its cloud licence), which can't be
 * had: only the members that the card recognizer calls. There is no engine here, so every engine
 * call answers with an error code, and the licence check always refuses.
 */
package com.sinovoice.hcicloudsdk.common.ocr;

import com.sinovoice.hcicloudsdk.common.InitParam;

public class OcrInitParam extends InitParam {
}
