// Stand-in for the video SDK's ABR module type e_2 (type only; the real SDK is not published).
package com.bytedance.vcloud.abrmodule;

public interface e_2 {
}
