/*
 * Unity activity whose public methods hand device, app-launch and payment requests to a
 * PayManagement and a GameFrame. Both are created in onCreate, so every other method needs
 * onCreate to have run first. Payment requests go out through PayManagement, and their results
 * come back through onActivityResult, which routes them by request code. The MAC lookup is done
 * here and reads the network interfaces directly.
 */
package com.peldevo.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.calvemex.gameframe.GameFrame;
import com.calvemex.pay.PayManagement;
import com.calvemex.pay.UnionPay;
import com.calvemex.pay.WeiXinPay;
import com.unity3d.player.UnityPlayerActivity;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Launcher extends UnityPlayerActivity 
{	
	private PayManagement payManagement;
	private Vibrator mVibrator;
	private GameFrame gameFrame;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// PayManagement receives the activity and the saved state before any SetAliPayInfo or
		// Request call can reach it.
		payManagement = new PayManagement();
		payManagement.init(this, savedInstanceState);		
		gameFrame = new GameFrame(this);
		
	}

    public void ClickShake()
    {
         // The vibrator is fetched again on each call, so the field only ever holds the latest
         // handle.
         mVibrator=(Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);  
         // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate 10,
         // wait 100, vibrate 1000. A repeat index of -1 plays it once.
         mVibrator.vibrate(new long[]{100,10,100,1000},-1);
    }
    
    public int CheckHasInstallAPK(String Package)
    {
    	return gameFrame.checkHasInstallAPK(Package);
    }
    
    public void LauchApp(String pkg,String cls)
    {
    	gameFrame.LauchApp(pkg,cls);
    }
    
    public void InstallAPK(String path)
    {
    	gameFrame.InstallAPK(path);
    }
    
    public void PhoneCall(String phone)
    {
    	gameFrame.PhoneCall(phone);
    }
    
    public String GetDeviceInfo()
    {    	
    	return gameFrame.GetDeviceInfo();    
    }

	 public String GetMACAddress()
	 {
		 try 
		 {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) 
            {
                // Only the interface named wlan0 is read, with the name compared
                // case-insensitively. If none matches, the loop ends and the fallback address is
                // returned.
                if (! nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();

                if (macBytes == null) 
                {
                    // A wlan0 interface without a hardware address returns an empty string rather
                    // than the fallback.
                    return "";
                }

                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) 
                {
                    // Each byte becomes two uppercase hex digits and a colon, so the byte 0x0a
                    // gives "0A:".
                    macAddress.append(String.format("%02X:",b));
                }

                if (macAddress.length() > 0) 
                {
                    // Drops the trailing colon, so six bytes give a 17-character address.
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                return macAddress.toString();
            }
        }catch (Exception ex) 
        {
        }
		// Also returned when enumerating the interfaces throws, because the catch block swallows
		// the exception.
		return "02:00:00:00:00:00";
	 }
    
    public void SetAliPayInfo(String sPartner,String sSeller,String sPrivate)
    {
    	Log.v("MoonPay", "Call SetAliPayInfo On MainActivity~!!!");
    	payManagement.SetPartnerInfo(sPartner, sSeller,sPrivate);
    }
    
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {  
    	Log.v("MoonPay", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
    	
    	// Request code REQ_UnionPay goes to UnionPay and code 0 goes to WeiXinPay. Any other code
    	// is ignored.
    	switch(requestCode)
    	{
    		case PayManagement.REQ_UnionPay:
    		{
    			UnionPay.onActivityResult(requestCode, resultCode, data);
    			break;
    		}
    		case 0:
    		{
    			WeiXinPay.onActivityResult(requestCode, resultCode, data);
    			break;
    		}
    	}
    } 
    
    public void RequestAlixPay(String id,String subject, String body,float fAmount,String notify_url) 
    {
    	Log.v("MoonPay", "Call RequestAlixPay On MainActivity~!!!");
    	Log.v("MoonPay", 	id + " "+
    						subject + " "+
    						body + " "+		
    						notify_url );
    	payManagement.requestAlixPay(id, subject,  body,  fAmount,  notify_url);
    }
    
    public void RequestUnionPay(String id,String tn,String orderInfo,float fAmount) 
    {
    	Log.v("MoonPay", "Call RequestUnionPay On MainActivity~!!!");
    	Log.v("MoonPay", 	id + " "+		
    						tn + " "+
    						orderInfo );
    	payManagement.requestUnionPay(id, tn, orderInfo, fAmount);
    }
    
    public void RequestWeixinPay(String orderid,String name, float cost,
    		String orderAmount,String  mark,String notify_url,
    		String businessID,String businessKey) 
    {
    	Log.v("MoonPay", "Call RequestWeixinPay On MainActivity~!!!");
    	Log.v("MoonPay", 	orderid + " "+
				name + " "+
				orderAmount + " "+
				mark + " " +
				notify_url);
    	payManagement.requestWeixinPay( orderid, name,  cost, 
        		orderAmount,  mark, notify_url, businessID, businessKey);
    	
    }
    
}
