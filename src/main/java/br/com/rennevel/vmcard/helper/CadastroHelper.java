/*
 * Wraps the registration screen. The constructor looks up seven input fields, the submit button
 * and seven icon labels in a CadastroActivity, gives the labels one font loaded from assets, and
 * attaches input masks to the date, CPF and mobile fields. getUser later reads the current field
 * text into a new UserCadastro. The constructor must run after the activity has set the layout
 * holding these ids, or the setTypeface and addTextChangedListener calls would fail on null views.
 * The getters and setters only expose or swap the stored references.
 */
package br.com.rennevel.vmcard.helper;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.rennevel.vmcard.R;
import br.com.rennevel.vmcard.model.UserCadastro;
import br.com.rennevel.vmcard.utils.Mask;
import br.com.rennevel.vmcard.views.activities.CadastroActivity;

public class CadastroHelper {
    /**
     * Fields are package-private, so other classes in the helper package can reach them without
     * the accessors.
     */
    EditText nome;
    EditText data;
    EditText cpf;
    EditText email;
    EditText celular;
    EditText senha;
    EditText confirmSenha;
    Button btnCadastrar;
    TextView nomeFont;
    TextView dataFont;
    TextView cpfFont;
    TextView emailFont;
    TextView celularFont;
    TextView senhaFont;
    TextView confirmSenhaFont;
    Typeface fontAwesome;

    /**
     * Views are looked up once here; anything that replaces the layout later leaves these fields
     * pointing at the old views.
     */
    public CadastroHelper(CadastroActivity activity) {
        this.nome = activity.findViewById(R.id.nome);
        this.data = activity.findViewById(R.id.data);
        this.cpf = activity.findViewById(R.id.cpf);
        this.email = activity.findViewById(R.id.email);
        this.celular = activity.findViewById(R.id.celular);
        this.senha = activity.findViewById(R.id.senha);
        this.confirmSenha = activity.findViewById(R.id.confirmSenha);
        this.btnCadastrar = activity.findViewById(R.id.btnCadastrar);
        this.nomeFont = activity.findViewById(R.id.nomeFont);
        this.dataFont = activity.findViewById(R.id.dataFont);
        // This id is CPFfont, cased differently from the other label ids, so a renamed layout id
        // must match this exact spelling.
        this.cpfFont = activity.findViewById(R.id.CPFfont);
        this.emailFont = activity.findViewById(R.id.emailFont);
        this.celularFont = activity.findViewById(R.id.celularFont);
        this.senhaFont = activity.findViewById(R.id.senhaFont);
        this.confirmSenhaFont = activity.findViewById(R.id.confirmSenhaFont);
        // One Typeface is created per helper and shared by all seven labels rather than loaded
        // once per label.
        this.fontAwesome = Typeface.createFromAsset(activity.getAssets(), "fontawesome.ttf");
        this.nomeFont.setTypeface(fontAwesome);
        this.dataFont.setTypeface(fontAwesome);
        this.cpfFont.setTypeface(fontAwesome);
        this.emailFont.setTypeface(fontAwesome);
        this.celularFont.setTypeface(fontAwesome);
        this.senhaFont.setTypeface(fontAwesome);
        this.confirmSenhaFont.setTypeface(fontAwesome);

        // Each Mask.insert call is given the same EditText its watcher is added to, so each mask
        // edits the field it observes.
        this.data.addTextChangedListener(Mask.insert(Mask.DATA_MASK,data));
        this.cpf.addTextChangedListener(Mask.insert(Mask.CPF_MASK,cpf));
        this.celular.addTextChangedListener(Mask.insert(Mask.CELULAR_MASK,celular));

    }

    public UserCadastro getUser(String firebaseKey) {
        // Here email is the first constructor argument and firebaseKey the second.
        UserCadastro user = new UserCadastro(this.email.getText().toString().trim(), firebaseKey);
        // Only email and nome are trimmed; the date, mobile and password text are copied exactly
        // as displayed, including any characters the masks inserted and any spaces around the
        // password.
        user.nome = this.nome.getText().toString().trim();
        user.dataNasc = this.data.getText().toString();
        user.telefoneCelular = this.celular.getText().toString();
        // The cpf and confirmSenha fields are not read here, so the returned user carries neither
        // value.
        user.senha = this.senha.getText().toString();
        return user;
    }

    public TextView getNomeFont() {
        return nomeFont;
    }

    /**
     * Setters only swap the stored reference: a view passed in later gets neither the icon font
     * nor a mask listener from this class.
     */
    public void setNomeFont(TextView nomeFont) {
        this.nomeFont = nomeFont;
    }

    public TextView getDataFont() {
        return dataFont;
    }

    public void setDataFont(TextView dataFont) {
        this.dataFont = dataFont;
    }

    public TextView getCpfFont() {
        return cpfFont;
    }

    public void setCpfFont(TextView cpfFont) {
        this.cpfFont = cpfFont;
    }

    public TextView getEmailFont() {
        return emailFont;
    }

    public void setEmailFont(TextView emailFont) {
        this.emailFont = emailFont;
    }

    public TextView getCelularFont() {
        return celularFont;
    }

    public void setCelularFont(TextView celularFont) {
        this.celularFont = celularFont;
    }

    public TextView getSenhaFont() {
        return senhaFont;
    }

    public void setSenhaFont(TextView senhaFont) {
        this.senhaFont = senhaFont;
    }

    public TextView getConfirmSenhaFont() {
        return confirmSenhaFont;
    }

    public void setConfirmSenhaFont(TextView confirmSenhaFont) {
        this.confirmSenhaFont = confirmSenhaFont;
    }

    public EditText getNome() {
        return nome;
    }

    public void setNome(EditText nome) {
        this.nome = nome;
    }

    public EditText getData() {
        return data;
    }

    public void setData(EditText data) {
        this.data = data;
    }

    public EditText getCpf() {
        return cpf;
    }

    public void setCpf(EditText cpf) {
        this.cpf = cpf;
    }

    public EditText getEmail() {
        return email;
    }

    public void setEmail(EditText email) {
        this.email = email;
    }

    public EditText getCelular() {
        return celular;
    }

    public void setCelular(EditText celular) {
        this.celular = celular;
    }

    public EditText getSenha() {
        return senha;
    }

    public void setSenha(EditText senha) {
        this.senha = senha;
    }

    public EditText getConfirmSenha() {
        return confirmSenha;
    }

    public void setConfirmSenha(EditText confirmSenha) {
        this.confirmSenha = confirmSenha;
    }

    public Button getBtnCadastrar() {
        return btnCadastrar;
    }

    public void setBtnCadastrar(Button btnCadastrar) {
        this.btnCadastrar = btnCadastrar;
    }
}
