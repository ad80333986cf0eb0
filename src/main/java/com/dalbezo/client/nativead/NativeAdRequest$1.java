package com.dalbezo.client.nativead;

import android.os.AsyncTask;

import com.dalbezo.client.ServiceResponse;
import com.dalbezo.client.helper.NativeHelper;
import com.dalbezo.client.http.HttpParamBuilder;
import com.dalbezo.client.http.HttpUtils;
import com.dalbezo.client.http.OnHttpRequestListener;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

class NativeAdRequest$1 extends AsyncTask<Void, Void, Void> {
    private static final String[] a;

    static {
        // Decodes the packed string table: each chunk is prefixed by its length and XOR-encoded.
        String[] strings = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 31;
        int offset = -1;
        boolean lastPart = false;

        while(true) {
            int start = offset + 1;
            char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int charCount = chars.length;
            int index = 0;

            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 96;
                        break;
                    case 1:
                        key = 166;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 167;
                        break;
                    case 4:
                        key = 176;
                        break;
                    case 5:
                        key = 179;
                        break;
                    default:
                        key = 241;
                        break;
                }

                chars[index] = (char) (key ^ chars[index]);
                index++;
            } while(index < charCount);

            strings[count++] = (new String(chars)).intern();
            offset = start + chunkLength;
            if(offset < packedLength) {
                chunkLength = packed.charAt(offset);
            } else if(!lastPart) {
                packed = "";
                packedLength = packed.length();
                chunkLength = 2;
                offset = -1;
                lastPart = true;
            } else {
                break;
            }
        }

        a = strings;
    }

    final NativeAdRequest request;

    NativeAdRequest$1(NativeAdRequest request) {
        this.request = request;
    }

    protected Void doInBackground(Void... voids) {
        boolean flag = NativeAdManager.skipChecks;
        HttpParamBuilder httpParamBuilder = new HttpParamBuilder();
        HttpParamBuilder params = httpParamBuilder.addParam(a[1], NativeAdRequest.NativeMobd(request))
                .addParam(a[5], NativeAdRequest.NativeMobc(request))
                .addParam(a[3], NativeAdRequest.NativeMobb(request).getPackageName())
                .addParam(a[4], a[2]);
        HttpUtils.doGet(a[0], params, new OnHttpRequestListener() {
            private static final String a;

            static {
                // Decodes the XOR-encoded charset name.
                char[] chars = "".toCharArray();
                int charCount = chars.length;
                int index = 0;

                do {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 238;
                            break;
                        case 1:
                            key = 187;
                            break;
                        case 2:
                            key = 45;
                            break;
                        case 3:
                            key = 117;
                            break;
                        case 4:
                            key = 111;
                            break;
                        case 5:
                            key = 46;
                            break;
                        default:
                            key = 255;
                            break;
                    }

                    chars[index] = (char) (key ^ chars[index]);
                    index++;
                } while(index < charCount);

                a = (new String(chars)).intern();
            }

            public void onFail(HttpResponse httpResponse) {
                if(NativeAdRequest.NativeMoba(request) != null) {
                    try {
                        NativeAdRequest.NativeMoba(request).onNativeRequestFailed(httpResponse.getStatusLine().getStatusCode(), EntityUtils.toString(httpResponse.getEntity(), a));
                    } catch (Exception e) {
                        e.printStackTrace();
                        NativeAdRequest.NativeMoba(request).onException(e);
                    }

                }
            }

            public void onSuccess(HttpResponse httpResponse) {
                boolean flag = NativeAdManager.skipChecks;

                try {
                    NativeAdListResponse listResponse = NativeAdRequest.NativeMobe(request).fromJson(ServiceResponse.from(EntityUtils.toString(httpResponse.getEntity(), a)).getDataString(), NativeAdListResponse.class);
                    if(flag || listResponse != null) {
                        if(NativeHelper.isNotEmpty(listResponse.getItems())) {
                            if(!flag && NativeAdRequest.NativeMoba(request) == null) {
                                return;
                            }

                            NativeAdRequest.NativeMoba(request).onNativeItemsReceived(listResponse.getItems());
                            if(!flag) {
                                return;
                            }
                        }
                    }

                    if(!flag && NativeAdRequest.NativeMoba(request) == null) {
                        return;
                    }

                    NativeAdRequest.NativeMoba(request).onNoItems();
                } catch (Exception e) {
                    if(!flag && NativeAdRequest.NativeMoba(request) == null) {
                        return;
                    }

                    NativeAdRequest.NativeMoba(request).onException(e);
                }

            }
        });
        if(flag) {
            boolean toggled = true;
            if(NativeHelper.flipManagerFlag) {
                toggled = false;
            }

            NativeHelper.flipManagerFlag = toggled;
        }

        return null;
    }

    protected void onPostExecute(Void aVoid) {
        boolean flag = NativeAdManager.skipChecks;
        if(flag || NativeAdRequest.NativeMoba(this.request) != null) {
            NativeAdRequest.NativeMoba(this.request).onNativeRequestDone();
        }

    }

    protected void onPreExecute() {
        boolean flag = NativeAdManager.skipChecks;
        if(flag || NativeAdRequest.NativeMoba(this.request) != null) {
            NativeAdRequest.NativeMoba(this.request).onPreRequest();
        }

    }
}
