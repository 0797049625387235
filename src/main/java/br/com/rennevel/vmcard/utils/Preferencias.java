/*
 * Reads and writes the logged-in user's profile, tokens and settings in one private
 * SharedPreferences file, with one getter and setter pair per value. Every method reopens the file
 * and overwrites the shared pref and editor fields, so an instance caches no values between calls.
 * Setters use commit, which writes before returning; its success result is ignored. Missing string
 * keys read as an empty string and the boolean as false, so a value cleared to "" by setLogut
 * looks the same as one never set.
 */
package br.com.rennevel.vmcard.utils;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.rennevel.vmcard.wsconsumer.WSClient.WSClient;

public class Preferencias {

	/**
	 * Must stay valid for the object's lifetime, since every call uses it to open the file.
	 */
	Context context;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	public Preferencias(Context context){
		this.context = context;

	}

	public String getCpf(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		// An empty result means no CPF was saved since install or since the last setLogut.
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.CPF", "");
	}

	public void setCpf(String cpf){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.CPF", cpf);
		// The write is synchronous, so a getter called right after sees the new value.
		editor.commit();
	}

	public String getNome(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.NOME", "");
	}

	public void setNome(String nome){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.NOME", nome);
		editor.commit();
	}

	public String getEmail(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.EMAIL", "");
	}

	public void setEmail(String email){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.EMAIL", email);
		editor.commit();
	}

	public String getFotouser(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.FOTOUSER", "");
	}

	public void setFotouser(String fotouser){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.FOTOUSER", fotouser);
		editor.commit();
	}

	/**
	 * Stored as plain text and cleared by setLogut like the profile values.
	 */
	public String getTokenfirebase(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.TOKENFIREBASE", "");
	}

	public void setTokenfirebase(String tokenfirebase){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.TOKENFIREBASE", tokenfirebase);
		editor.commit();
	}

	public String getTimediff(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		// The time difference is kept as text; nothing here parses or checks it.
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.TIMEDIFF", "");
	}

	public void setTimediff(String timediff){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.TIMEDIFF", timediff);
		editor.commit();
	}

	public String getHelpdate(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.HELPDATE", "");
	}

	public void setHelpdate(String helpdate){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.HELPDATE", helpdate);
		editor.commit();
	}

	public String getTelefone(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		// The phone number is stored under the key ending in CRITICAS, so setLogut clears it along
		// with the others.
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.CRITICAS", "");
	}

	public void setTelefone(String telefone){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.CRITICAS", telefone);
		editor.commit();
	}

	public Boolean getCarregamentoauto(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		// The key is the text form of WSClient.CARREGAMENTOAUTO, and the default is false.
		return pref.getBoolean(String.valueOf(WSClient.CARREGAMENTOAUTO), false);
	}

	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public void setCarregamentoauto(Boolean carregamentoauto){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putBoolean(String.valueOf(WSClient.CARREGAMENTOAUTO), carregamentoauto);
		editor.commit();
	}

	public String getVersionCode(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		// The version code survives logout, because setLogut does not touch this key.
		return pref.getString("br.com.rennevel.vmcard.wsconsumer.VERSIONCODE", "");
	}

	public void setVersionCode(String versionCode){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.VERSIONCODE", versionCode);
		editor.commit();
	}

	/**
	 * Blanks the eight user string keys and resets the boolean to false in a single commit, which
	 * applies them all together; VERSIONCODE is left as is.
	 */
	public void setLogut(){
		pref = context.getSharedPreferences("br.com.rennevel.vmcard.wsconsumer.PREFERENCIAS",context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putString("br.com.rennevel.vmcard.wsconsumer.CPF", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.NOME", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.EMAIL", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.FOTOUSER", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.TOKENFIREBASE", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.TIMEDIFF", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.HELPDATE", "");
		editor.putString("br.com.rennevel.vmcard.wsconsumer.CRITICAS", "");
		editor.putBoolean(String.valueOf(WSClient.CARREGAMENTOAUTO), false);
		editor.commit();
	}
}
