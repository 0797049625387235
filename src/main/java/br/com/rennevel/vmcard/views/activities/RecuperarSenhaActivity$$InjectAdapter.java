package br.com.rennevel.vmcard.views.activities;

import br.com.rennevel.vmcard.manager.ContainerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a field that can be injected.
 *
 * Inject adapters are linked after ALL of their dependencies. This is
 * critical so when an object is constructed, all of its fields are
 * fully-populated
 */
public final class RecuperarSenhaActivity$$InjectAdapter extends Binding<RecuperarSenhaActivity> {
  private Binding<ContainerManager> containerManager;
  private Binding<EventedBaseActivity> supertype;

  public RecuperarSenhaActivity$$InjectAdapter() {
    // The first key names the provided type and the second is its members-injection key. With
    // NOT_SINGLETON, every get() builds a new activity.
    super("br.com.rennevel.vmcard.views.activities.RecuperarSenhaActivity", "members/br.com.rennevel.vmcard.views.activities.RecuperarSenhaActivity", NOT_SINGLETON, RecuperarSenhaActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    containerManager = (Binding<ContainerManager>)linker.requestBinding("br.com.rennevel.vmcard.manager.ContainerManager", RecuperarSenhaActivity.class, getClass().getClassLoader());
    // The superclass members binding is requested so fields declared in EventedBaseActivity are
    // injected too.
    supertype = (Binding<EventedBaseActivity>)linker.requestBinding("members/br.com.rennevel.vmcard.views.activities.EventedBaseActivity", RecuperarSenhaActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve a list of all of this binding's
   * dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are members bindings. Nothing goes into getBindings because the activity
    // is built with its no-argument constructor.
    injectMembersBindings.add(containerManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to create an instance when no {@code @Inject}
   * constructor is defined.
   */
  @Override
  public RecuperarSenhaActivity get() {
    RecuperarSenhaActivity result = new RecuperarSenhaActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the
   * given instance, recursively injecting all of its superclasses.
   */
  @Override
  public void injectMembers(RecuperarSenhaActivity object) {
    // This class's own field is set first, then the superclass fields are filled.
    object.containerManager = containerManager.get();
    supertype.injectMembers(object);
  }

}
