// Stand-in for the Ezviz (EZOpenSDK) camera SDK (com.videogo; no registry serves it; the Ezviz
// cloud and its cameras are not rebuilt). The PTZ, defence and Wi-Fi configuration constants.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }

    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip(4);

        private final int command;

        EZPTZDisplayCommand(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE, EZDefence_IPC_OPEN
    }

    public enum EZWifiConfigStatus {
    }
}
