// Stand-in for NetEase LDNetDiagnoService's listener (com.netease.LDNetDiagnoService, not served): the
// diagnosis log as it grows, then the whole log when done. Both are called on the main thread.
package com.netease.LDNetDiagnoService;

public interface LDNetDiagnoListener {
    void OnNetDiagnoFinished(String log);

    void OnNetDiagnoUpdated(String log);
}
